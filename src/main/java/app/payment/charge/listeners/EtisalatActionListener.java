/*
 * Click handler on the Etisalat charge screen. It only forwards the click to the activity's
 * invokePickContact, passing the activity it was built with.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;

public class EtisalatActionListener implements View.OnClickListener {
    public final ChargeEtisalatMard activity;

    public EtisalatActionListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChargeEtisalatMard.invokePickContact(activity);
    }
}
