/*
 * Turns printer connection states from msg.what into feedback on the RenewFlex screen and handles
 * only codes 100 through 103. Code 100 shows a toast. Code 101 prints the Bluetooth receipt and
 * schedules a disconnect and an input reset. Code 102 dismisses the progress dialog, shows the
 * error dialog and finishes the activity. Code 103 opens the Result screen with the service id.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class RenewFlexPrintHandler extends Handler {
    public final RenewFlex activity;

    public RenewFlexPrintHandler(RenewFlex activity) {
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
                    // If printing throws, postDelayed is skipped, so no disconnect or reset is
                    // scheduled on that path.
                    activity.printBluetoothReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is looked up only when the task runs, ten seconds after
                            // posting, so null is checked at that point.
                            if (RenewFlex.getPrinter(activity) != null) {
                                RenewFlex.getPrinter(activity).disconnect();
                            }
                            // clearInputs is given the decor view, the root of the entire window,
                            // as its group.
                            activity.clearInputs((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // Print errors show the paired-device error and drop the progress
                    // dialog.
                    activity.showErrorDialog(activity.getResources().getString(R.string.errorFindPairedDevices));
                    RenewFlex.getProgressHelper(activity).progressDialogBox.dismiss();
                }
                break;
            case 102: // connection failed
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                RenewFlex.getProgressHelper(activity).progressDialogBox.dismiss();
                RenewFlex.getProgressHelper(activity).showErrorDialog(activity);
                // After a failed connection the activity finishes, so the RenewFlex screen is
                // closed.
                activity.finish();
                break;
            case 103: // connection closed
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent2 = new Intent(activity, Result.class);
                // keyR and typeR both hold the service id, and this intent adds no flags before
                // starting Result.
                intent2.putExtra("keyR", RenewFlex.getServiceId(activity));
                intent2.putExtra("typeR", RenewFlex.getServiceId(activity));
                activity.startActivity(intent2);
                RenewFlex.getProgressHelper(activity).progressDialogBox.dismiss();
                break;
        }
    }
}
