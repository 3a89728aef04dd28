/*
 * On a tap, sends the payment request from MachineCharge. When a network is available, it locks
 * the confirm button, installs a fresh alert helper that shows a progress dialog, and triggers the
 * request that PaymentResponseCallback answers.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class PrinterConnectListener implements View.OnClickListener {

    public final MachineCharge machineCharge;

    public PrinterConnectListener(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(machineCharge)) {
            MachineCharge.getConfirmButton(machineCharge).setClickable(false);
            // The helper is stored before triggerPaymentRequest because the response callback
            // dismisses the progress dialog through getAlertHelper.
            MachineCharge.setAlertHelper(machineCharge, new DialogHelper(machineCharge));
            MachineCharge.getAlertHelper(machineCharge).showProgress(false);
            MachineCharge.triggerPaymentRequest(machineCharge);
        } else {
            AppUtils.showToast(machineCharge, R.string.notConnect_internet, machineCharge, Toast.LENGTH_LONG);
        }
    }
}
