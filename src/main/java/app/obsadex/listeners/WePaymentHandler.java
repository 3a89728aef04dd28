/*
 * Reacts to printer status messages for the WePayment screen on the Looper of the thread that
 * created it, using what codes 100 to 103; any other code is ignored. Code 100 only shows a toast.
 * Code 101 builds the receipt and posts a delayed disconnect and form reset. Code 102 hides the
 * progress dialog, shows the error dialog and closes the screen. Code 103 opens Result as the only
 * screen of a fresh task.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class WePaymentHandler extends Handler {

    public final WePayment payment;

    public WePaymentHandler(WePayment payment){
        super();
        this.payment = payment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // connecting to the printer
            case 100:
                Toast.makeText(this.payment, "جاري الاتصال بالطابعة",
                        Toast.LENGTH_LONG).show();
                break;
            // printer connected
            case 101:
                try {
                    Toast.makeText(this.payment, "تم الاتصال بالطابعة ",
                            Toast.LENGTH_LONG).show();
                    // After connecting, the receipt is drawn and sent to the printer.
                    this.payment.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // When the delayed task runs, the printer may be null, so it is
                            // checked again. The input fields under the window's decor view are
                            // cleared either way.
                            if (WePayment.getPrinter(payment) != null) {
                                WePayment.getPrinter(payment).disconnect();
                            }
                            payment.clearEditTexts((ViewGroup) payment.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // If building the receipt throws, the delayed disconnect and the form reset
                    // are never posted. Only the paired-devices message is shown and the progress
                    // dialog is hidden.
                    this.payment.showMessageDialog(this.payment.getResources().getString(
                            R.string.errorFindPairedDevices));
                    WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
                }
                break;
            // printer connection failed
            case 102:
                Toast.makeText(this.payment, "فشل الاتصال بالطابعة",
                        Toast.LENGTH_LONG).show();
                WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
                WePayment.getDialogHelper(this.payment).showErrorDialog(this.payment);
                // The screen is finished right after the error dialog is requested, so a failed
                // connection always leaves WePayment.
                this.payment.finish();

                break;
            // printer disconnected
            case 103:
                Toast.makeText(this.payment, "انقطع الاتصال بالطابعة",
                        Toast.LENGTH_LONG).show();
                // Result is given the fixed key "4" and the service title as extras, and the flags
                // clear the existing task so Result starts alone.
                Intent intent = new Intent(this.payment, Result.class);
                intent.putExtra("keyR", "4");
                intent.putExtra("typeR", WePayment.getServiceTitle(this.payment));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.payment.startActivity(intent);
                WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
                break;
        }
    }

}
