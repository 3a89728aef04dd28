/*
 * Click handler that only calls ChargeVodafoneMard.startContactPicker for the screen it was built
 * with; all of the picker logic is in that static method.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;

public class VodafoneChargeConnectListener implements View.OnClickListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeConnectListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(View view) {
        ChargeVodafoneMard.startContactPicker(vodafoneChargeScreen);
    }
}
