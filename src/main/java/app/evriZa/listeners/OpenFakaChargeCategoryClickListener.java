/*
 * Launches FakaChargeCategory from ChargeCategory on a click and carries no extras. The listener
 * keeps only the ChargeCategory it was built with, and uses it both as the intent's context and to
 * start the activity.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;

public class OpenFakaChargeCategoryClickListener implements View.OnClickListener {

    private final ChargeCategory chargeCategory;

    public OpenFakaChargeCategoryClickListener(ChargeCategory cat_activity) {
        this.chargeCategory = cat_activity;
    }

    @Override
    public void onClick(View view) {
        final Intent mobile_home = new Intent(chargeCategory, FakaChargeCategory.class);
        mobile_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chargeCategory.startActivity(mobile_home);
    }
}
