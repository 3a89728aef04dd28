/*
 * Reacts to Bluetooth printer status messages for the second pay screen, on the thread that owns
 * this handler. A connecting state only informs the user. A connected state builds the receipt,
 * then schedules the disconnect and the form reset. A failed connection shows the error dialog and
 * closes the screen. A lost connection moves to the result screen for this service.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PayExpenses2PrintHandler extends Handler {
    public final PayExpenses2 activity;

    public PayExpenses2PrintHandler(PayExpenses2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Printer states: 100 connecting, 101 connected, 102 connection failed, 103 connection lost
        switch (msg.what) {
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // If building the receipt throws, the delayed disconnect is never posted; the
                    // paired-devices error message is shown instead.
                    activity.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is read again when the task runs and is skipped if it is
                            // null.
                            if (PayExpenses2.getPrinter(activity) != null) {
                                PayExpenses2.getPrinter(activity).disconnect();
                            }
                            // The walk starts at the window's root view, so every input field on
                            // the screen is reset.
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    activity.showMessage(activity.getResources().getString(R.string.errorFindPairedDevices));
                    PayExpenses2.getHelper(activity).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                PayExpenses2.getHelper(activity).progressDialogBox.dismiss();
                PayExpenses2.getHelper(activity).showErrorDialog(activity);
                activity.finish();
                break;
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                PayExpenses2.getHelper(activity).progressDialogBox.dismiss();
                Intent i = new Intent(activity, Result.class);
                // The service id goes under "keyR", and the flags start the result screen in a
                // fresh task, so Back cannot return to the pay screen.
                i.putExtra("keyR", PayExpenses2.getServiceId(activity));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                break;
            default:
                break;
        }
    }
}
