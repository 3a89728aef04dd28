/*
 * Opens the Orange charge screen (ChargeOrangeAhsnNas) from the Faka charge category screen on
 * click. The intent carries no extras, only the two clear flags, and this listener does not call
 * finish on the category activity.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;

public class OpenOrangeChargeListener implements View.OnClickListener {
    public final FakaChargeCategory activity;

    public OpenOrangeChargeListener(FakaChargeCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent addIntent = new Intent(activity, ChargeOrangeAhsnNas.class);
        // Same CLEAR_TOP | CLEAR_TASK combination as the other category navigation
        // listeners.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(addIntent);
    }
}
