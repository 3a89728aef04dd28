/*
 * Handles any RenewFlex result-dialog button, since which is ignored. It starts the Result
 * activity with the service id under keyR and the fixed string "292" under typeR.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;
import com.drarevel.mazaya.Activities.Result;

public class RenewFlexResultDialogListener implements DialogInterface.OnClickListener {

    private final RenewFlex activity;

    public RenewFlexResultDialogListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent result = new Intent(activity, Result.class);
        result.putExtra("keyR", RenewFlex.getServiceId(activity));
        // CLEAR_TASK combined with NEW_TASK clears the current task first, so Back from Result
        // does not return to RenewFlex.
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        result.putExtra("typeR", "292");
        activity.startActivity(result);
    }
}
