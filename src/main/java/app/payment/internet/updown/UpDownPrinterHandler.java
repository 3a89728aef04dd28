/*
 * Receives the Bluetooth printer's connection messages for PayUpDown on the thread whose Looper
 * this handler was created on, and drives the rest of the receipt flow. Each code shows a toast. A
 * connection builds the receipt bitmap and schedules the disconnect. A failure shows the error
 * dialog and closes the screen. A disconnect opens the Result screen with this operation's key and
 * type and clears the task.
 */
package app.payment.internet.updown;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class UpDownPrinterHandler extends Handler {

    private final PayUpDown payUpDown;

    public UpDownPrinterHandler(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    // Printer connection states: 100 connecting, 101 connected, 102 failed, 103 disconnected
    @Override
    public void handleMessage(Message message) {
        // Only message.what is read; codes other than 100 to 103 fall into the empty default and
        // are ignored.
        switch (message.what) {
            case 100:
                Toast.makeText(this.payUpDown, "جاري الاتصال بالطابعة", 1).show();
                return;
            case 101:
                try {
                    Toast.makeText(this.payUpDown, "تم الاتصال بالطابعة ", 1).show();
                    // The receipt image is built as soon as the connection is reported.
                    // postDelayed then runs the Runnable on this handler's own thread.
                    payUpDown.buildReceiptBitmap();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The receipt page is read again when the delay ends, and the
                            // disconnect is skipped if it is null by then.
                            if (PayUpDown.getReceiptPage(payUpDown) != null) {
                                PayUpDown.getReceiptPage(payUpDown).disconnect();
                            }

                            // The decor view is passed as a ViewGroup so that clearInputs starts
                            // from the root of the whole window.
                            payUpDown.clearInputs((ViewGroup) payUpDown.getWindow().getDecorView());
                            return;
                        }
                    }, 10000L);
                } catch (Exception e) {

                    // If building the bitmap or posting fails, an error message is shown instead,
                    // the dialog is dismissed and no disconnect is scheduled.
                    payUpDown.showMessage(payUpDown.getResources().getString(R.string.errorFindPairedDevices));
                    payUpDown.progressDialog.progressDialogBox.dismiss();
                    return;
                }
            case 102:
                Toast.makeText(this.payUpDown, "فشل الاتصال بالطابعة", 1).show();
                payUpDown.progressDialog.progressDialogBox.dismiss();
                payUpDown.progressDialog.showErrorDialog(payUpDown);
                // The screen is finished right after its error dialog is requested.
                payUpDown.finish();
                return;
            case 103:
                Toast.makeText(this.payUpDown, "انقطع الاتصال بالطابعة", 1).show();

                final Intent intent = new Intent(payUpDown, Result.class);
                // Both extras are constants here, the same for every payment this handler reports.
                intent.putExtra("keyR", "128");
                intent.putExtra("typeR", "رفع / خفض وى");
                // NEW_TASK with CLEAR_TASK removes PayUpDown and the screens before it, so Back
                // from Result cannot return to the payment flow.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                payUpDown.startActivity(intent);
                payUpDown.progressDialog.progressDialogBox.dismiss();
                return;
            default:
        }
    }
}
