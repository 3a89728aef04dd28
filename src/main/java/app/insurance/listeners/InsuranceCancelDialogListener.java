/*
 * Closes the clicked dialog and then shows the error dialog of the progress helper held by the
 * given PayMasrAlhayaInsurances screen.
 */
package app.insurance.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;

public class InsuranceCancelDialogListener implements DialogInterface.OnClickListener {

    private final PayMasrAlhayaInsurances insurances;

    public InsuranceCancelDialogListener(PayMasrAlhayaInsurances insurances) {
        this.insurances = insurances;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PayMasrAlhayaInsurances.getProgress(insurances).showErrorDialog(insurances);
    }
}
