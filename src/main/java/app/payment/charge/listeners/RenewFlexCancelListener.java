/*
 * Cancel listener for a RenewFlex dialog. However that dialog is cancelled, it dismisses the
 * progress dialog kept by the activity's progress helper.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;

public class RenewFlexCancelListener implements DialogInterface.OnCancelListener {
    public final RenewFlex activity;

    public RenewFlexCancelListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RenewFlex.getProgressHelper(activity).progressDialogBox.dismiss();
    }
}
