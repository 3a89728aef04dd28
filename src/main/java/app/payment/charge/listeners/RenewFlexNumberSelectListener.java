/*
 * Fills the RenewFlex phone field from a dialog that offers a choice of contact numbers.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;

public class RenewFlexNumberSelectListener implements DialogInterface.OnClickListener {

    public final RenewFlex activity;

    public RenewFlexNumberSelectListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Index i picks an entry from the activity's contact-number array, and only spaces are
        // stripped, so "010 123-45" becomes "010123-45" with the dash kept.
        String theNumber = RenewFlex.getContactNumbers(activity)[i].replace(" ", "");
        RenewFlex.getPhoneInput(activity).setText(theNumber);
    }
}
