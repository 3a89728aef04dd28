/*
 * Copies the tapped phone option into the activity's phone input after removing its spaces and
 * hyphens.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;

public class ItemSelectClickListener implements DialogInterface.OnClickListener {

    private final ChargeOrangeAhsnNas activity;

    public ItemSelectClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String s = ChargeOrangeAhsnNas.getPhoneOptions(activity)[which];
        // For example the option "07 12-34" becomes "071234"; other characters, such as a plus
        // sign, are kept.
        String string = s.replace(" ", "").replace("-", "");
        ChargeOrangeAhsnNas.getPhoneInput(activity).setText(string);
    }
}
