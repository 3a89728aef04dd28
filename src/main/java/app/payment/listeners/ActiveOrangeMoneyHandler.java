/*
 * Reacts to numeric printer status codes on behalf of the activity: each case shows a toast and
 * then drives the progress dialog, receipt printing or navigation. Only codes 100 to 103 are
 * handled, and any other value is ignored because the switch has no default. The no-argument
 * Handler constructor binds to the looper of the thread that creates it. The activity must
 * therefore build this handler on its main thread for the toasts and view changes to run there.
 */
package app.payment.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class ActiveOrangeMoneyHandler extends Handler {
    private final ActiveOrangeMoney activity;

    public ActiveOrangeMoneyHandler(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The code in message.what is the only input read. Other Message fields are not used.
        switch (message.what) {
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;

            // The printer is disconnected and the fields are cleared only after ten seconds. An
            // exception while printing skips both steps and only dismisses the progress dialog.
            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    activity.printImageReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.get_receiptOutput(activity) != null)
                                activity.get_receiptOutput(activity).disconnect();
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    activity.get_progressHelper(activity).progressDialogBox.dismiss();
                }
                break;

            // On a failed connection, the progress dialog is dismissed before the error dialog is
            // shown. finish() then closes this screen.
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                activity.get_progressHelper(activity).progressDialogBox.dismiss();
                activity.get_progressHelper(activity).showErrorDialog(activity);
                activity.finish();
                break;

            // A lost connection ends the flow. The user is sent to the result screen, and clearing
            // the task means back cannot return to this payment screen.
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.Result.class);
                // The result screen receives a fixed key and a display label, which must stay in
                // step with what that screen expects for this payment type.
                intent.putExtra("keyR", "77");
                intent.putExtra("typeR", "\u062a\u0641\u0639\u064a\u0644 \u0645\u062d\u0641\u0638\u0629 \u0627\u0648\u0631\u0646\u062c \u0645\u0648\u0646\u0649");
                // CLEAR_TASK only takes effect together with NEW_TASK, so both are needed to empty
                // the back stack before the result screen starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);

                // The dismissal runs after startActivity, while this activity still exists, so the
                // dialog is not left attached when the task is cleared.
                activity.get_progressHelper(activity).progressDialogBox.dismiss();
                break;
        }
    }
}
