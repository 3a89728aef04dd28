/*
 * Reacts to numbered status messages about the printer, acting on the charge activity it holds.
 * Code 100 only shows a toast. Code 101 prints the receipt header and schedules the disconnect and
 * form reset. Code 102 closes the progress dialog, shows an error dialog and finishes the
 * activity. Code 103 opens the Result screen. Any other code is ignored.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PrinterStatusHandler extends Handler {

    private final ChargeOrangeAhsnNas activity;

    /**
     * The no-argument Handler constructor uses the current thread's Looper, so this handler must
     * be created on a thread that has one, and its messages run there.
     */
    public PrinterStatusHandler(ChargeOrangeAhsnNas activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;

            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    activity.printReceiptHeader();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is looked up again when the runnable fires; a null
                            // printer skips the disconnect, but the edit texts are still cleared.
                            if (ChargeOrangeAhsnNas.getPrinter(activity) != null)
                                ChargeOrangeAhsnNas.getPrinter(activity).disconnect();

                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // If printing the header throws, no disconnect or reset is scheduled; instead
                    // the paired-devices error is shown and the progress dialog is closed.
                    activity.showAlert(activity.getResources()
                            .getString(R.string.errorFindPairedDevices));
                    ChargeOrangeAhsnNas.getDialogHelper(activity).progressDialogBox.dismiss();
                }
                break;

            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                ChargeOrangeAhsnNas.getDialogHelper(activity).progressDialogBox.dismiss();
                ChargeOrangeAhsnNas.getDialogHelper(activity).showErrorDialog(activity);
                activity.finish();
                break;

            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, Result.class);
                intent.putExtra("keyR", ChargeOrangeAhsnNas.getServiceTypeId(activity));
                intent.putExtra("typeR", ChargeOrangeAhsnNas.getServiceTypeId(activity));
                activity.startActivity(intent);
                ChargeOrangeAhsnNas.getDialogHelper(activity).progressDialogBox.dismiss();
                break;
        }
    }
}
