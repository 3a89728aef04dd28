/*
 * Click handler on the Faka charge category screen that opens the ChargeCategory screen. The
 * intent carries only the CLEAR_TOP and CLEAR_TASK flags and no extras, and this listener does not
 * call finish on the current activity.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;

public class OpenChargeCategoryListener implements View.OnClickListener {
    public final FakaChargeCategory activity;

    public OpenChargeCategoryListener(FakaChargeCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent addIntent = new Intent(activity, ChargeCategory.class);
        // CLEAR_TOP clears the activities above the target.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(addIntent);
    }
}
