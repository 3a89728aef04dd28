/*
 * Closes the RenewFlex confirm dialog on click. Nothing is submitted, and the Yes and enquiry
 * buttons keep their state.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;

public class RenewFlexDismissClickListener implements View.OnClickListener {

    private final RenewFlex activity;

    public RenewFlexDismissClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RenewFlex.getAirDialog(activity).dismiss();
    }
}
