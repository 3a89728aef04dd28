/*
 * Handles a click on a dialog button of the Etisalat charge screen. It cancels that dialog, then
 * shows the error dialog through the activity's loading helper.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;

public class CancelEtisalatDialogListener implements DialogInterface.OnClickListener {
    public final ChargeEtisalatMard activity;

    public CancelEtisalatDialogListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ChargeEtisalatMard.getLoadingHelper(activity).showErrorDialog(activity);
    }
}
