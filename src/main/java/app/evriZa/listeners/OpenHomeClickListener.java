/*
 * Sends the user from ChargeCategory back to the Home2 screen on a click.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;

public class OpenHomeClickListener implements View.OnClickListener {

    private final ChargeCategory chargeCategory;

    public OpenHomeClickListener(ChargeCategory cat_activity) {
        this.chargeCategory = cat_activity;
    }

    @Override
    public void onClick(View view) {
        final Intent mobile_home = new Intent(chargeCategory, Home2.class);
        // Unlike the other category listeners, this one adds NEW_TASK, so CLEAR_TASK takes effect
        // and Home2 starts alone in a fresh task; Back from Home2 does not return to
        // ChargeCategory.
        mobile_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        chargeCategory.startActivity(mobile_home);
    }
}
