/*
 * Receives the result of the Retrofit insurance payment call and updates the
 * PayMasrAlhayaInsurances screen, first dismissing the progress dialog box in both callbacks. A
 * reply with the "Success" status stores the operation number and starts printing by the route the
 * terminal id names. An "Error" with the exact secret-key message clears the session and restarts
 * at Login. Every other outcome makes the pay button clickable again and shows a toast.
 */
package app.insurance.listeners;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsurancePaymentCallback implements Callback<PaymentResponse> {

    private final PayMasrAlhayaInsurances insurances;

    public InsurancePaymentCallback(PayMasrAlhayaInsurances insurances) {
        this.insurances = insurances;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {

        PayMasrAlhayaInsurances.getProgress(insurances).progressDialogBox.dismiss();

        // The pay button is made clickable again here so the user can retry; on the success and
        // sign-out paths of onResponse it is left unclickable.
        PayMasrAlhayaInsurances.getPayButton(insurances).setClickable(true);

        // The error message depends on the kind of failure: a timeout, a ServerError, or anything
        // else.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(insurances, R.string.notConnect, insurances, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(insurances, R.string.err_try, insurances, 1);
        } else {
            AppUtils.showToast(insurances, R.string.try_again, insurances, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        PayMasrAlhayaInsurances.getProgress(insurances).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String msg = response.body().getMessage();
            if (status.equals("Success")) {
                Toast.makeText(insurances, R.string.paiddone, Toast.LENGTH_LONG).show();
                PayMasrAlhayaInsurances.setOperationNumber(insurances, response.body().getOperationNumber());

                // A terminal id of "wireless" prints at once, while "bluetooth" first looks up
                // paired devices. Any other value prints nothing, though the success toast has
                // already been shown.
                if (PayMasrAlhayaInsurances.getTerminalId(insurances).equals("wireless")) {
                    PayMasrAlhayaInsurances.invokePrintReceipt(insurances);
                } else if (PayMasrAlhayaInsurances.getTerminalId(insurances).equals("bluetooth")) {
                    insurances.findPairedDevices();
                }

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                PayMasrAlhayaInsurances.getSession(insurances).clearSession();
                Intent in = new Intent(insurances, Login.class);

                // CLEAR_TASK together with NEW_TASK makes Login the root of a fresh task, so Back
                // cannot return to this screen.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                insurances.startActivity(in);
            } else {
                PayMasrAlhayaInsurances.getPayButton(insurances).setClickable(true);
                Toast.makeText(insurances, msg, Toast.LENGTH_SHORT).show();
            }

        } else {
            PayMasrAlhayaInsurances.getPayButton(insurances).setClickable(true);
            AppUtils.showToast(insurances, R.string.pleaseTryagain, insurances, 1);
        }
    }
}
