/*
 * Closes the ChargeEtisalatMard confirm dialog on click, without sending anything or changing the
 * Yes button.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;

public class MardDismissClickListener implements View.OnClickListener {

    private final ChargeEtisalatMard activity;

    public MardDismissClickListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChargeEtisalatMard.getConfirmDialog(activity).dismiss();
    }
}
