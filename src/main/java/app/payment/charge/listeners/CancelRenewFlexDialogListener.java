/*
 * Dialog button handler for the RenewFlex screen. It cancels the clicked dialog, then asks the
 * activity's progress helper to show its error dialog for that activity.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;

public class CancelRenewFlexDialogListener implements DialogInterface.OnClickListener {
    public final RenewFlex activity;

    public CancelRenewFlexDialogListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        RenewFlex.getProgressHelper(activity).showErrorDialog(activity);
    }
}
