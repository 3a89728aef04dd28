/*
 * Turns incoming message codes into feedback and navigation on the payment screen. The no-argument
 * Handler constructor binds to the Looper of the creating thread. Code 100 only shows a toast.
 * Code 101 builds and prints the receipt image, then disconnects and clears the form after a
 * delay. Code 102 closes the screen after an error dialog. Code 103 opens the result screen.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PrinterHandler extends Handler {
    private final PaymentOnlinePayment activity;

    public PrinterHandler(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void handleMessage(Message message) {
        // Any code outside 100 to 103 matches no case and is ignored.
        switch (message.what) {
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // If building the image throws, the delayed disconnect is never posted. The
                    // catch closes the progress dialog and returns.
                    activity.buildPrintImage();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The connection is read again when the delayed task runs, ten seconds
                            // later, so a connection set to null in the meantime is skipped.
                            if (PaymentOnlinePayment.getPrinterConnection(activity) != null)
                                PaymentOnlinePayment.getPrinterConnection(activity).disconnect();
                            // The window's decor view, the root of the view tree, is passed as the
                            // group whose inputs are cleared.
                            activity.clearInputs((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (Exception e) {
                    activity.showMessage(activity.getResources().getString(R.string.errorFindPairedDevices));
                    PaymentOnlinePayment.getDialogHelper(activity).progressDialogBox.dismiss();
                    return;
                }
                break;
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                PaymentOnlinePayment.getDialogHelper(activity).progressDialogBox.dismiss();
                PaymentOnlinePayment.getDialogHelper(activity).showErrorDialog(activity);
                // Ending the activity right after showing the error dialog leaves the payment
                // screen.
                activity.finish();
                break;
            case 103:
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent rOe = new Intent(activity, Result.class);
                rOe.putExtra("keyR", PaymentOnlinePayment.getServiceId(activity));
                // The result screen gets the service ID under keyR. NEW_TASK with CLEAR_TASK
                // replaces the current task, so Back does not return to payment.
                rOe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(rOe);
                PaymentOnlinePayment.getDialogHelper(activity).progressDialogBox.dismiss();
                break;
        }

    }
}
