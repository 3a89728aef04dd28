/*
 * Reacts on the Etisalat charge screen to printer connection states, keyed by msg.what codes 100
 * to 103, and ignores any other code. Connecting only shows a toast. Connected prints the bitmap
 * receipt, then posts a task that disconnects the sender and clears the form. A failed connection
 * dismisses the loading dialog, shows the error dialog and finishes the activity. A closed
 * connection opens the Result screen with the service code.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class EtisalatPrintHandler extends Handler {
    public final ChargeEtisalatMard activity;

    public EtisalatPrintHandler(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // msg.what carries the printer connection state
        switch (msg.what) {

            case 100: // connecting
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101: // connected
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // If printing throws, the catch below runs and the delayed disconnect is never
                    // posted.
                    activity.printBitmapReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The sender is read again when the task runs, ten seconds later, and
                            // is skipped if it is null at that moment.
                            if (ChargeEtisalatMard.getReceiptSender(activity) != null) {
                                ChargeEtisalatMard.getReceiptSender(activity).disconnect();
                            }
                            // clearEditTexts is given the decor view, the root of the whole
                            // window, as the group to clear.
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // Errors from printing show the paired-device alert and dismiss
                    // the loading dialog.
                    activity.showAlert(activity.getResources().getString(R.string.errorFindPairedDevices));
                    ChargeEtisalatMard.getLoadingHelper(activity).progressDialogBox.dismiss();
                }
                break;
            case 102: // connection failed
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                ChargeEtisalatMard.getLoadingHelper(activity).progressDialogBox.dismiss();
                ChargeEtisalatMard.getLoadingHelper(activity).showErrorDialog(activity);
                // After a failed connection the charge screen is closed, so the user is not left
                // on it.
                activity.finish();
                break;
            case 103: // connection closed
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // keyR and typeR both carry the same service code, and unlike
                // OpenEtisalatResultListener this intent adds no flags before starting Result.
                Intent intent2 = new Intent(activity, Result.class);
                intent2.putExtra("keyR", ChargeEtisalatMard.getServiceCode(activity));
                intent2.putExtra("typeR", ChargeEtisalatMard.getServiceCode(activity));
                activity.startActivity(intent2);
                ChargeEtisalatMard.getLoadingHelper(activity).progressDialogBox.dismiss();
                break;
        }
    }
}
