/*
 * Click handler that only closes the confirm dialog of the ChargeOrangeAhsnNas screen it holds,
 * without sending any request or changing other views.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;

public class OrangeChargeDismissListener implements View.OnClickListener {

    public final ChargeOrangeAhsnNas orangeChargeScreen;

    public OrangeChargeDismissListener(ChargeOrangeAhsnNas chargeScreen) {
        orangeChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(View view) {
        ChargeOrangeAhsnNas.getConfirmDialog(orangeChargeScreen).dismiss();
    }
}
