/*
 * Click handler that leaves the ChargeVodafoneMard screen for the FakaChargeCategory screen.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;

public class VodafoneChargeCategoryListener implements View.OnClickListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeCategoryListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(View view) {

        Intent i = new Intent(vodafoneChargeScreen, FakaChargeCategory.class);
        // With CLEAR_TOP, if FakaChargeCategory is already in the task, the activities above it
        // are closed, this screen among them, and it is brought forward.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        vodafoneChargeScreen.startActivity(i);

    }
}
