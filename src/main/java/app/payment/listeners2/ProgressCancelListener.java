/*
 * When the progress dialog is cancelled, for example by Back on a cancelable dialog, this
 * dismisses the helper's progress dialog.
 */
package app.payment.listeners2;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {
    private final PaymentOnlinePayment activity;

    public ProgressCancelListener(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the dialog is closed; the pay button's clickable state is left unchanged here.
        PaymentOnlinePayment.getDialogHelper(activity).progressDialogBox.dismiss();
    }
}
