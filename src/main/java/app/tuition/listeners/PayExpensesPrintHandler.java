/*
 * Reacts to Bluetooth printer status messages for the first pay screen, on the thread that owns
 * this handler. A connecting state only informs the user. A connected state prints the receipt,
 * then schedules the disconnect and the form reset. A failed connection shows the error dialog and
 * closes the screen. A lost connection opens the result screen for this service in a fresh task.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PayExpensesPrintHandler extends Handler {
    public final PayExpenses activity;

    public PayExpensesPrintHandler(PayExpenses activity) {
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
                    // If printing the receipt throws, no disconnect is scheduled; the
                    // paired-devices error is shown in a done dialog and the loading dialog is
                    // dismissed.
                    activity.printBluetoothReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is read again when the task runs and is skipped if it is
                            // null.
                            if (PayExpenses.getPrinter(activity) != null) {
                                PayExpenses.getPrinter(activity).disconnect();
                            }
                            // The walk starts at the window's root view, so every input field on
                            // the screen is reset.
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    activity.showDoneDialog(activity.getResources().getString(R.string.errorFindPairedDevices));
                    PayExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                PayExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
                PayExpenses.getLoadingDialog(activity).showErrorDialog(activity);
                activity.finish();
                break;
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                PayExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
                Intent i = new Intent(activity, Result.class);
                // The service id goes under "keyR", and the flags start the result screen in a
                // fresh task, so Back cannot return to the pay screen.
                i.putExtra("keyR", PayExpenses.getServiceId(activity));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                break;
            default:
                break;
        }
    }
}
