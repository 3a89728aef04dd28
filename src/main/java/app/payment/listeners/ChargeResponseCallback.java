/*
 * Handles the reply to the charge enquiry that MachineCharge sends, and keeps the enquiry button
 * and loading dialog in step with it. Every path first dismisses the progress dialog of the
 * loading helper that the submit listener installs, so that helper must be set before the request
 * goes out. Failures and error replies make the button clickable again and show a toast. A
 * session-expired status clears the machine session and opens Login. A reply handled as a cost
 * reply computes the total and opens the confirm dialog.
 */
package app.payment.listeners;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import credit.CostReturn;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.util.AppUtils;

public class ChargeResponseCallback implements Callback<CostReturn> {

    public final MachineCharge machineCharge;

    public ChargeResponseCallback(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void onFailure(Call<CostReturn> call, Throwable t) {
        MachineCharge.getLoadingHelper(machineCharge).progressDialogBox.dismiss();
        MachineCharge.getEnquiryButton(machineCharge).setClickable(true);
        // The toast depends on the throwable's type: a socket timeout gets the no-connection text,
        // a ServerError gets the error text, and anything else gets the generic retry text.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(machineCharge, R.string.notConnect, machineCharge, Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(machineCharge, R.string.err_try, machineCharge, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(machineCharge, R.string.try_again, machineCharge, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<CostReturn> call, Response<CostReturn> response) {
        Intent intent;
        MachineCharge.getLoadingHelper(machineCharge).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // A null status also lands in the catch, because calling equals on null throws a
            // NullPointerException.
            try {
                // when getStatus() throws, the catch block handles the reply as a cost reply
                if (response.body().getStatus().equals("tookeen not found")) {
                    MachineCharge.getMachineInfo(machineCharge).clearSession();
                    intent = new Intent(machineCharge, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK with CLEAR_TASK makes Login the root of a fresh task, so pressing
                    // back cannot return to the charge screen once the session is cleared.
                    machineCharge.startActivity(intent);
                } else {
                    MachineCharge.getEnquiryButton(machineCharge).setClickable(true);
                    AppUtils.showToast(machineCharge, R.string.pleaseTryagain, machineCharge, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                MachineCharge.setServiceFee(machineCharge, response.body().getCost());
                MachineCharge.setCommission(machineCharge, response.body().getReturns());
                // A non-numeric amount turns the button back on and asks for a valid amount.
                final double amountCost;
                try {
                    amountCost = Double.parseDouble(MachineCharge.getAmountText(machineCharge));
                } catch (NumberFormatException notNumber) {
                    MachineCharge.getEnquiryButton(machineCharge).setClickable(true);
                    AppUtils.showToast(machineCharge, R.string.enterValidAmount, machineCharge, Toast.LENGTH_LONG);
                    return;
                }
                // Total is the service fee plus the amount, e.g. fee 2.5 + amount 100 = 102.5.
                MachineCharge.setTotal(machineCharge, MachineCharge.getServiceFee(machineCharge) + amountCost);
                // The enquiry button stays unclickable on this path. Only the failure,
                // error-status and bad-amount branches turn it back on.
                MachineCharge.triggerConfirmDialog(machineCharge);
            }
        } else {
            MachineCharge.getEnquiryButton(machineCharge).setClickable(true);
            AppUtils.showToast(machineCharge, R.string.pleaseTryagain, machineCharge, Toast.LENGTH_LONG);
        }
    }
}
