/*
 * When a dialog this listener is registered on is cancelled, dismisses the progress dialog held by
 * MachineCharge's error helper, so that no spinner is left on screen.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;

public class PrintCancelListener implements DialogInterface.OnCancelListener {

    public final MachineCharge machineCharge;

    public PrintCancelListener(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MachineCharge.getErrorHelper(machineCharge).progressDialogBox.dismiss();
    }
}
