package app.landline.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;
import com.drarevel.mazaya.Activities.Result;

/**
 * Handles printer connection states posted as messages 100 to 103 and runs on the thread whose
 * Looper it was created with.
 */
public class PrinterHandler extends Handler {

    private final NewLineLand activity;

    public PrinterHandler(NewLineLand newLineLand) {
        super();
        this.activity = newLineLand;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            // Connected: prints, then blocks this handler's thread for 10 seconds before
            // disconnecting, so other messages wait meanwhile.
            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    activity.printReceipt();
                    // Wait for the printer to finish before closing the connection
                    Thread.sleep(10000);
                    if (NewLineLand.getPrinterConnection(activity) != null) {
                        NewLineLand.getPrinterConnection(activity).disconnect();
                    }
                    // Fields are cleared only after printing and disconnecting, so any exception
                    // above leaves them filled.
                    activity.clearFields((ViewGroup) activity.getWindow().getDecorView());
                } catch (Exception e) {
                    NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
                }
                break;
            // A failed connection shows an error and closes the screen.
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
                NewLineLand.getDialogHelper(activity).showErrorDialog(activity);
                activity.finish();
                break;
            // A dropped connection opens the result screen on a fresh task.
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent i = new Intent(activity, Result.class);
                i.putExtra("keyR", "78");
                i.putExtra("typeR", "تعاقد خط ارضي");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
                break;
        }
    }
}
