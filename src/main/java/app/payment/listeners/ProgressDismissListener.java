/*
 * On a tap, dismisses MachineCharge's confirm dialog. Unlike cancel, dismiss does not notify any
 * OnCancelListener set on that dialog.
 */
package app.payment.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class ProgressDismissListener implements View.OnClickListener {
    public final MachineCharge machineCharge;

    public ProgressDismissListener(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onClick(View v) {
        MachineCharge.getConfirmDialog(machineCharge).dismiss();
    }
}
