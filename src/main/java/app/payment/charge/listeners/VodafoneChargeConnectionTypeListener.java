/*
 * Dialog button handler that chooses a print path from the screen value returned by getSecretKey.
 * The value wireless prints the receipt as text, and bluetooth lists the paired devices.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;

public class VodafoneChargeConnectionTypeListener implements DialogInterface.OnClickListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeConnectionTypeListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Both matches are exact and case-sensitive. Any other value does nothing, and the which
        // argument is never read.
        if (ChargeVodafoneMard.getSecretKey(vodafoneChargeScreen).equals("wireless")) {
            vodafoneChargeScreen.printReceiptText();
        } else if (ChargeVodafoneMard.getSecretKey(vodafoneChargeScreen).equals("bluetooth")) {
            vodafoneChargeScreen.showPairedDevices();
        }

    }
}
