/*
 * Handles any button on a ChargeOrangeAhsnNas dialog, since which is ignored. It cancels that
 * dialog, then shows the activity's error dialog through its dialog helper.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;

public class NasCancelDialogListener implements DialogInterface.OnClickListener {

    private final ChargeOrangeAhsnNas nas;

    public NasCancelDialogListener(ChargeOrangeAhsnNas nas) {
        this.nas = nas;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ChargeOrangeAhsnNas.getDialogHelper(nas).showErrorDialog(nas);
    }
}
