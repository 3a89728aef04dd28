/*
 * Dialog button handler that opens the Result screen for the current service id, which it passes
 * under both typeR and keyR.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.Activities.Result;

public class VodafoneChargeResultListener implements DialogInterface.OnClickListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeResultListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Intent intent1 = new Intent(vodafoneChargeScreen, Result.class);
        // CLEAR_TASK with NEW_TASK starts Result in a fresh task and clears every activity of the
        // old one, this screen included, so back cannot return to the charge form.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.putExtra("typeR", ChargeVodafoneMard.getServiceId(vodafoneChargeScreen));
        intent1.putExtra("keyR", ChargeVodafoneMard.getServiceId(vodafoneChargeScreen));
        vodafoneChargeScreen.startActivity(intent1);

    }
}
