/*
 * Handler on the payment screen that turns numeric printer messages into toasts and screen
 * actions. One code only shows a toast. Another builds the receipt, then after ten seconds
 * disconnects and resets every input field. A third dismisses the progress dialog, shows the error
 * dialog and closes the screen. A fourth dismisses it and opens the Result screen in a fresh task
 * with the service ID. Codes other than these four are ignored.
 */
package app.payments.tuition.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

/**
 * Receiving printer-thread messages and surfacing them to the user.
 */
public class PrinterHandler extends Handler {

    public final UniversityExpensesPay activity;

    public PrinterHandler(UniversityExpensesPay activity) {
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
                    // buildReceipt runs inside the try. If it throws, the paired-device error
                    // dialog is shown, the progress dialog is dismissed, and the delayed
                    // disconnect is never scheduled.
                    activity.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is read again when the delay ends rather than captured,
                            // so it is null-checked at that point.
                            if (UniversityExpensesPay.getPrinter(activity) != null) {
                                UniversityExpensesPay.getPrinter(activity).disconnect();
                            }
                            // The decor view is the window's root, so clearEditTexts starts from
                            // the whole view tree.
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    activity.showErrorDialog(activity.getResources().getString(R.string.errorFindPairedDevices));
                    UniversityExpensesPay.getAlertHelper(activity).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                UniversityExpensesPay.getAlertHelper(activity).progressDialogBox.dismiss();
                UniversityExpensesPay.getAlertHelper(activity).showErrorDialog(activity);
                // finish comes last, after the error dialog has been requested on this same
                // activity.
                activity.finish();
                break;
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                UniversityExpensesPay.getAlertHelper(activity).progressDialogBox.dismiss();
                // keyR carries the service ID to Result. NEW_TASK with CLEAR_TASK makes Result the
                // root of a fresh task, so Back cannot return to the payment screen.
                Intent result = new Intent(activity, Result.class);
                result.putExtra("keyR", UniversityExpensesPay.getServiceId(activity));
                result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(result);
                break;
        }
    }
}
