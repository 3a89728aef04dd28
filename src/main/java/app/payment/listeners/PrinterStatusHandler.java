/*
 * Reacts to printer connection messages for the One Card pay screen, switching on msg.what. When
 * the printer connects, it builds the receipt and schedules a disconnect and form clear for ten
 * seconds later. A lost connection moves to the Result screen as a new task. A failed connection
 * closes the progress box, shows the error dialog and finishes the activity. Any other code is
 * ignored.
 */
package app.payment.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.mazaya.Activities.Result;

public class PrinterStatusHandler extends Handler{

    public final OneCardPay activity;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so this
     * object must be built on a thread that has one.
     */
    public PrinterStatusHandler(final OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100: // connecting
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101: // connected
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // The receipt is built only once the connection is up.
                    activity.buildReceiptImage();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers a print job that is no longer set when the
                            // delayed task runs.
                            if (OneCardPay.getPrintJob(activity) != null) {
                                OneCardPay.getPrintJob(activity).disconnect();
                            }
                            // The whole window's root view is passed so that clearEditTexts can
                            // reach every field in the layout.
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception ex) {
                    OneCardPay.getLoadingDialog(activity).progressDialogBox.dismiss();
                }
                break;
            case 103: // connection lost
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                final Intent intent = new Intent(activity, Result.class);
                // The Result screen receives these two extras under the keys keyR and typeR.
                intent.putExtra("keyR", "27");
                intent.putExtra("typeR", "شحن الوان كارد");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                OneCardPay.getLoadingDialog(activity).progressDialogBox.dismiss();
                break;
            case 102: // connection failed
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                OneCardPay.getLoadingDialog(activity).progressDialogBox.dismiss();
                OneCardPay.getLoadingDialog(activity).showErrorDialog(activity);
                // The error dialog is shown before the activity finishes, and it is tied to the
                // activity that is closing.
                activity.finish();
                break;
            default:
                break;
        }
    }
}
