/*
 * Turns printer status messages, keyed by their what code, into toasts and screen changes on
 * EvriZaTotal. Code 101 prints the receipt and schedules a disconnect and an input reset. Code 100
 * only shows a toast. Code 103 opens Result and closes the progress dialog, while 102 closes it,
 * shows the error dialog and finishes the activity. Other codes are ignored.
 */
package app.evriZa.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PrintHandler extends Handler {
    public final EvriZaTotal activity;

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
     * must be created on a thread that has one, such as the main thread.
     */
    public PrintHandler(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    activity.printBluetoothReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers a printer reference that is cleared during the
                            // ten-second wait.
                            if (EvriZaTotal.getPrinter(activity) != null) {
                                EvriZaTotal.getPrinter(activity).disconnect();
                            }
                            // Clearing starts at the decor view, so inputs anywhere in the window
                            // are reset.
                            activity.clearInputs((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // If printing throws, a message is shown in its place, and the delayed
                    // disconnect is never scheduled.
                    activity.showMessageDialog(activity.getResources().getString(R.string.errorFindPairedDevices));
                    EvriZaTotal.getDialogHelper(activity).progressDialogBox.dismiss();
                }
                break;
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG)
                        .show();
                break;
            case 103: {
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG)
                        .show();
                Intent k = new Intent(activity, Result.class);
                k.putExtra("keyR", "50");
                activity.startActivity(k);
                EvriZaTotal.getDialogHelper(activity).progressDialogBox.dismiss();
                break;
            }
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG)
                        .show();
                EvriZaTotal.getDialogHelper(activity).progressDialogBox.dismiss();
                EvriZaTotal.getDialogHelper(activity).showErrorDialog(activity);
                activity.finish();
                break;
        }
    }
}
