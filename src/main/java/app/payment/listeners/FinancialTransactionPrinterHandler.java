/*
 * Reacts to printer connection messages for the financial-transaction screen on the Handler's
 * thread. On connect it prints the graphic receipt, then after a posted delay disconnects the
 * printer session and clears the screen's inputs. A failed connection finishes the activity, and a
 * disconnect opens the result screen. Codes other than the four states are ignored.
 */
package app.payment.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class FinancialTransactionPrinterHandler extends Handler {
    public final FinancialTransaction activity;

    public FinancialTransactionPrinterHandler(FinancialTransaction activity) {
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
                    activity.printGraphicReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The session is read again when the delay ends and is disconnected
                            // only if it is still set.
                            if (FinancialTransaction.getPrinterSession(activity) != null) {
                                FinancialTransaction.getPrinterSession(activity).disconnect();
                            }
                            // Clears the inputs under the window's decor view, which covers the
                            // whole screen.
                            activity.clearEditTexts((ViewGroup) (activity.getWindow().getDecorView()));
                        }
                    }, 10000);
                } catch (Exception ex) {
                    // A print exception shows the paired-devices error and then the paid dialog,
                    // and closes the loading box; no disconnect is scheduled on this path.
                    activity.showErrorDialog(activity.getResources().getString(R.string.errorFindPairedDevices));
                    FinancialTransaction.showPaidDialog(activity);
                    FinancialTransaction.getLoadingDialog(activity).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // A failed connection ends the activity before the loading box is dismissed.
                activity.finish();
                FinancialTransaction.getLoadingDialog(activity).progressDialogBox.dismiss();
                break;
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // The result screen receives "12" under keyR.
                Intent intent = new Intent(activity, Result.class);
                intent.putExtra("keyR", "12");
                activity.startActivity(intent);
                FinancialTransaction.getLoadingDialog(activity).progressDialogBox.dismiss();
                break;
            default:
                break;
        }
    }
}
