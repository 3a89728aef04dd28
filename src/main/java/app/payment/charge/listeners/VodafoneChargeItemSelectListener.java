/*
 * Handles a tap in the contact-number list by putting the tapped number, cleaned, into the phone
 * input.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;

public class VodafoneChargeItemSelectListener implements DialogInterface.OnClickListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeItemSelectListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which indexes the array from getContactNumbers, so that array must list numbers in the
        // same order the dialog shows them.
        String motoo = ChargeVodafoneMard.getContactNumbers(vodafoneChargeScreen)[which];
        // Spaces and hyphens are removed, so "0 12-34" becomes "01234"; other characters are kept.
        String number = motoo.replace(" ", "").replace("-", "");
        ChargeVodafoneMard.getPhoneInput(vodafoneChargeScreen).setText(number);

    }
}
