/*
 * Dismisses the progress dialog box of the PayMasrAlhayaInsurances screen's progress helper when
 * the dialog this listener is attached to is cancelled.
 */
package app.insurance.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;

public class InsuranceCancelListener implements DialogInterface.OnCancelListener {

    private final PayMasrAlhayaInsurances insurances;

    public InsuranceCancelListener(PayMasrAlhayaInsurances insurances) {
        this.insurances = insurances;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayMasrAlhayaInsurances.getProgress(insurances).progressDialogBox.dismiss();
    }
}
