/*
 * Closes the progress box of the ChargeOrangeAhsnNas screen it was built with when a dialog that
 * has this listener is cancelled.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;

public class OrangeChargeCancelListener implements DialogInterface.OnCancelListener {

    public final ChargeOrangeAhsnNas orangeChargeScreen;

    public OrangeChargeCancelListener(ChargeOrangeAhsnNas chargeScreen) {
        orangeChargeScreen = chargeScreen;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The box is looked up through the screen's dialog helper at cancel time, so the listener
        // keeps no dialog of its own.
        ChargeOrangeAhsnNas.getDialogHelper(orangeChargeScreen).progressDialogBox.dismiss();
    }
}
