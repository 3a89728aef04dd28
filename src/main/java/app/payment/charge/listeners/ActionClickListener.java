/*
 * Forwards a tap on its view to the activity's static pickContact helper, passing the activity it
 * was built with; the tapped view is not used.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;

public class ActionClickListener implements View.OnClickListener {

    private final ChargeOrangeAhsnNas activity;

    public ActionClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChargeOrangeAhsnNas.pickContact(activity);
    }
}
