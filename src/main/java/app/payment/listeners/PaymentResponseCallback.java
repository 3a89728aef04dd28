/*
 * Handles the reply to the payment request that MachineCharge sends after the user confirms. Every
 * path first dismisses the progress dialog of the alert helper that PrinterConnectListener
 * installs, so that helper must exist before the request. Failures and unrecognised error replies
 * unlock the confirm button, cancel the confirm dialog and show a toast. A success stores the
 * operation number and starts printing according to the service code. An invalid-secret-key error
 * clears the session and opens Login.
 */
package app.payment.listeners;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.util.AppUtils;

public class PaymentResponseCallback implements Callback<PaymentResponse> {

    public final MachineCharge machineCharge;

    public PaymentResponseCallback(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        MachineCharge.getAlertHelper(machineCharge).progressDialogBox.dismiss();
        MachineCharge.getConfirmButton(machineCharge).setClickable(true);
        MachineCharge.getConfirmDialog(machineCharge).cancel();
        // The toast depends on the throwable's type: a timeout, a ServerError, or anything else.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(machineCharge, R.string.notConnect, machineCharge, Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(machineCharge, R.string.err_try, machineCharge, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(machineCharge, R.string.try_again, machineCharge, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        Intent intent;
        MachineCharge.getAlertHelper(machineCharge).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // A null status here would throw on the equals calls below.
            final String status = response.body().getStatus();
            final String message = response.body().getMessage();
            // On success, the confirm button stays unclickable and the dialog is not cancelled
            // here. Printing runs through triggerPrintReceipt for "wireless" or through the
            // paired-device lookup for "bluetooth"; any other service code prints nothing.
            if (status.equals("Success")) {
                Toast.makeText(machineCharge, R.string.paiddone, Toast.LENGTH_LONG).show();
                MachineCharge.setOperationNumber(machineCharge, response.body().getOperationNumber());
                if (MachineCharge.getServiceCode(machineCharge).equals("wireless")) {
                    MachineCharge.triggerPrintReceipt(machineCharge);
                } else if (MachineCharge.getServiceCode(machineCharge).equals("bluetooth")) {
                    machineCharge.findPairedDevices();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // This branch needs an exact match on the message literal, trailing space
                // included. Comparing from the literal's side keeps a null message from throwing.
                MachineCharge.getMachineInfo(machineCharge).clearSession();
                intent = new Intent(machineCharge, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                machineCharge.startActivity(intent);
            } else {
                MachineCharge.getConfirmButton(machineCharge).setClickable(true);
                MachineCharge.getConfirmDialog(machineCharge).cancel();
                // For any other status, the toast shows the server's own message text rather than
                // a fixed string.
                Toast.makeText(machineCharge, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            MachineCharge.getConfirmButton(machineCharge).setClickable(true);
            MachineCharge.getConfirmDialog(machineCharge).cancel();
            AppUtils.showToast(machineCharge, R.string.pleaseTryagain, machineCharge, Toast.LENGTH_LONG);
        }
    }
}
