/*
 * Closes the progress box of the ChargeVodafoneMard screen it holds when a dialog that has this
 * listener is cancelled.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;

public class VodafoneChargeCancelListener implements DialogInterface.OnCancelListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeCancelListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The box is read from the screen's dialog helper at cancel time rather than kept in this
        // listener.
        ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();
    }
}
