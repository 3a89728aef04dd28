/*
 * Validates and sends the charge enquiry when the enquiry button is tapped. It copies the four
 * MachineCharge inputs into the activity's stored fields. Only if every one is non-empty does it
 * lock the button, show a loading dialog and fire the request, whose reply ChargeResponseCallback
 * handles.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class ChargeSubmitListener implements View.OnClickListener {

    public final MachineCharge machineCharge;

    public ChargeSubmitListener(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(machineCharge)) {
            // The fields are read fresh on each tap. A value made only of spaces is not empty, so
            // it passes the check below.
            MachineCharge.setAmountText(machineCharge, MachineCharge.getValueMachineInput(machineCharge).getText().toString());
            MachineCharge.setMachineNumber(machineCharge, MachineCharge.getNumMachineInput(machineCharge).getText().toString());
            MachineCharge.setCustomerInfo(machineCharge, MachineCharge.getTypeMachineInput(machineCharge).getText().toString());
            MachineCharge.setNotesText(machineCharge, MachineCharge.getNotesMachineInput(machineCharge).getText().toString());
            if (!MachineCharge.getMachineNumber(machineCharge).isEmpty() && !MachineCharge.getCustomerInfo(machineCharge).isEmpty() && !MachineCharge.getAmountText(machineCharge).isEmpty() && !MachineCharge.getNotesText(machineCharge).isEmpty()) {
                MachineCharge.getEnquiryButton(machineCharge).setClickable(false);
                // The new helper must be stored before the request starts, because the response
                // callback dismisses its dialog through getLoadingHelper.
                MachineCharge.setLoadingHelper(machineCharge, new DialogHelper(machineCharge));
                MachineCharge.getLoadingHelper(machineCharge).showProgress(true);
                MachineCharge.triggerChargeRequest(machineCharge);
            } else {
                AppUtils.showToast(machineCharge, R.string.fill_all_f, machineCharge, Toast.LENGTH_LONG);
            }
        } else {
            AppUtils.showToast(machineCharge, R.string.notConnect_internet, machineCharge, Toast.LENGTH_LONG);
        }
    }
}
