/*
 * Closes the payment screen's loading progress dialog whenever the dialog this listens to is
 * cancelled, so the screen is not left blocked.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelDismissListener2 implements DialogInterface.OnCancelListener{
    public final ServicePaymentFragment owner;
    public CancelDismissListener2(ServicePaymentFragment servicePaymentFragment) {
        owner=servicePaymentFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ServicePaymentFragment.getLoadingIndicator(owner).progressDialogBox.dismiss();
    }
}
