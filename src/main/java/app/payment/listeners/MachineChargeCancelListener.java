/*
 * As a dialog button handler on MachineCharge, cancels the clicked dialog and then shows the error
 * dialog through the activity's error helper.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class MachineChargeCancelListener implements DialogInterface.OnClickListener {
    public final MachineCharge machineCharge;

    public MachineChargeCancelListener(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss, cancel also notifies any OnCancelListener set on this dialog.
        dialog.cancel();
        MachineCharge.getErrorHelper(machineCharge).showErrorDialog(machineCharge);
    }
}
