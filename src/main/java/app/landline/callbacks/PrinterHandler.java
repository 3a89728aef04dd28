/*
 * Turns printer-status messages for the NewLineLand screen into UI actions keyed on msg.what. Code
 * 100 only shows a toast. Code 101 prints the receipt and schedules a disconnect plus form
 * clearing. Code 102 closes the progress dialog, shows an error dialog and finishes the screen.
 * Code 103 opens the Result screen as a fresh task. Any other code is ignored. The no-argument
 * constructor binds the handler to the looper of the thread that creates it, and both message
 * handling and the delayed task run there.
 */
package app.landline.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;
import com.drarevel.mazaya.Activities.Result;

public class PrinterHandler extends Handler {

    private final NewLineLand activity;

    public PrinterHandler(NewLineLand newLineLand) {
        super();
        this.activity = newLineLand;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only msg.what is read; arg1, arg2 and obj are never used.
        switch (msg.what) {
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            // Connected: prints, then disconnects ten seconds later.
            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    activity.printReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A null connection skips the disconnect, but the fields are still
                            // cleared.
                            if (NewLineLand.getPrinterConnection(activity) != null) {
                                NewLineLand.getPrinterConnection(activity).disconnect();
                            }
                            // The window's root decor view is passed, so clearFields receives the
                            // screen's whole view hierarchy.
                            activity.clearFields((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // If the toast or printReceipt throws, postDelayed is never reached, so no
                    // disconnect or clearing is scheduled; only the progress dialog is closed.
                    NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
                NewLineLand.getDialogHelper(activity).showErrorDialog(activity);
                activity.finish();
                break;
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent i = new Intent(activity, Result.class);
                // Result receives these two values under the keys "keyR" and "typeR"; what they
                // select is defined by that screen.
                i.putExtra("keyR", "78");
                i.putExtra("typeR", "تعاقد خط ارضي");
                // Clearing the task means Back from Result cannot return to the contract screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
                break;
        }
    }
}
