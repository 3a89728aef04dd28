/*
 * Forwards any click to RenewFlex.pickContact with the activity given at construction, without
 * using the clicked view.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;

public class RenewFlexActionClickListener implements View.OnClickListener {

    private final RenewFlex activity;

    public RenewFlexActionClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RenewFlex.pickContact(activity);
    }
}
