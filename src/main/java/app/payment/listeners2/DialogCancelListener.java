/*
 * Cancels the dialog whose button was pressed and then shows the shared error dialog from the
 * activity's dialog helper.
 */
package app.payment.listeners2;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    private final PaymentOnlinePayment activity;

    public DialogCancelListener(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also fires any cancel listener set on this dialog before it
        // closes.
        dialog.cancel();
        PaymentOnlinePayment.getDialogHelper(activity).showErrorDialog(activity);
    }
}
