/*
 * Fills the Etisalat phone field from a dialog that offers a choice of contact numbers.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;

public class EtisalatNumberSelectListener implements DialogInterface.OnClickListener {

    public final ChargeEtisalatMard activity;

    public EtisalatNumberSelectListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The clicked index picks an entry from the activity's phone-number array, and spaces and
        // dashes are stripped, so "010 123-45" becomes "01012345".
        String theNumber = ChargeEtisalatMard.getPhoneNumbers(activity)[i].replace(" ", "").replace("-", "");
        ChargeEtisalatMard.getPhoneInput(activity).setText(theNumber);
    }
}
