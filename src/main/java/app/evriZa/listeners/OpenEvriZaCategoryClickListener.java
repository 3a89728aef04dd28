package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.category_evriZa;

/**
 * Opens category_evriZa from ChargeCategory. CLEAR_TASK together with NEW_TASK would reset the
 * stack, but without NEW_TASK its effect depends on the platform.
 */
public class OpenEvriZaCategoryClickListener implements View.OnClickListener {

    private final ChargeCategory chargeCategory;

    public OpenEvriZaCategoryClickListener(ChargeCategory cat_activity) {
        this.chargeCategory = cat_activity;
    }

    @Override
    public void onClick(View view) {
        final Intent air = new Intent(chargeCategory, category_evriZa.class);
        air.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chargeCategory.startActivity(air);
    }
}
