/*
 * Closes the Vodafone charge dialog held by the activity when the bound view is clicked, without
 * sending any request.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;

public class DismissDialogClickListener implements View.OnClickListener {
    public final ChargeVodafoneMard activity;

    public DismissDialogClickListener(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChargeVodafoneMard.getChargeDialog(activity).dismiss();
    }
}
