/*
 * Turns printer connection messages into UI steps for the PayEgyptBank screen. After a connect it
 * builds and prints the receipt, then after a posted delay disconnects the print job and clears
 * the inputs. A failed connection shows the error dialog and finishes the activity, and a
 * disconnect opens the result screen over a cleared task. Unknown codes are ignored.
 */
package app.payment.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.mazaya.Activities.Result;

public class PayEgyptBankPrinterHandler extends Handler {
    public final PayEgyptBank activity;

    public PayEgyptBankPrinterHandler(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Printer connection states: 100 connecting, 101 connected, 102 connection failed, 103 disconnected
        switch (msg.what) {
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;

            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG)
                            .show();
                    activity.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The print job is read again once the delay ends and is disconnected
                            // only if it is still set.
                            if (PayEgyptBank.getPrintJob(activity) != null) {
                                PayEgyptBank.getPrintJob(activity).disconnect();
                            }
                            activity.clearInputs((ViewGroup) (activity.getWindow().getDecorView()));
                        }
                    }, 10000);
                } catch (Exception ex) {
                    // A receipt exception only closes the loading box; no disconnect or input
                    // reset is scheduled.
                    PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // The loading box closes and the error dialog is shown before finish() ends the
                // activity.
                PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
                PayEgyptBank.getDialog(activity).showErrorDialog(activity);
                activity.finish();
                break;
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, Result.class);
                // The result screen gets "79" under keyR and the service title under typeR; the
                // flags start it as a new task with the old stack cleared.
                intent.putExtra("keyR", "79");
                intent.putExtra("typeR", "سداد أقساط بنك مصر");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
                break;
            default:
                break;
        }
    }
}
