/*
 * Handles a cancelled dialog for ChargeEtisalatMard by dismissing the progressDialogBox held by
 * that activity's loading helper, so the progress box closes with it.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;

public class MardCancelListener implements DialogInterface.OnCancelListener {

    private final ChargeEtisalatMard activity;

    public MardCancelListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ChargeEtisalatMard.getLoadingHelper(activity).progressDialogBox.dismiss();
    }
}
