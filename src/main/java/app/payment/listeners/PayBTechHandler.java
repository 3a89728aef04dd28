/*
 * Maps numeric printer status codes to screen actions on the payment activity, running on the
 * looper of the thread that created it. Code 100 only shows a toast. Code 101 prints the receipt
 * and schedules the disconnect. Code 102 closes the screen with an error dialog, and 103 ends the
 * flow on the result screen. Other codes are ignored because the switch has no default.
 */
package app.payment.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech;

public class PayBTechHandler extends Handler {
    private final PayBTech activity;

    public PayBTechHandler(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only message.what is read. Other Message fields are not used.
        switch (message.what) {
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;

            // The printer is disconnected ten seconds after printing. An exception while
            // printing only dismisses the progress dialog.
            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    activity.printBitmapReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.getPrinter(activity) != null)
                                activity.getPrinter(activity).disconnect();
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    activity.getProgressHelper(activity).progressDialogBox.dismiss();
                }
                break;

            // The progress dialog is dismissed before the error dialog appears. finish() then
            // closes this screen.
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                activity.getProgressHelper(activity).progressDialogBox.dismiss();
                activity.getProgressHelper(activity).showErrorDialog(activity);
                activity.finish();
                break;

            // Starting the result screen with NEW_TASK and CLEAR_TASK empties the back stack, so
            // back cannot return to the payment screen.
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.Result.class);
                // The result screen receives a fixed key and a display label identifying this
                // payment type.
                intent.putExtra("keyR", "234");
                intent.putExtra("typeR", "فاتورة بي تك");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);

                // The dismissal runs after startActivity, while this activity is still alive.
                activity.getProgressHelper(activity).progressDialogBox.dismiss();
                break;
        }
    }
}
