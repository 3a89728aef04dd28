/*
 * Handles the server reply to a payment request from the general insurance pay screen. Both
 * callbacks dismiss the loader. Transport failures, HTTP errors and non-success statuses re-enable
 * the pay button and show a message, while an invalid-key error clears the session and goes to
 * login. On success it records the operation number and runs the print step chosen by the agent
 * code: "wireless" prints directly, and "bluetooth" shows the paired devices first.
 */
package app.insurance.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResponseCallback implements Callback<PaymentResponse> {
    public final PayInsurances activity;

    public PayResponseCallback(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        PayInsurances.getLoader(activity).progressDialogBox.dismiss();
        PayInsurances.getPayButton(activity).setClickable(true);

        // The throwable's type only selects which message resource is shown in a long toast.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(activity, R.string.notConnect, activity, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(activity, R.string.err_try, activity, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(activity, R.string.try_again, activity, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        PayInsurances.getLoader(activity).progressDialogBox.dismiss();

        // A non-2xx status or a missing body leaves nothing to read, so the button is re-enabled
        // for a retry.
        if (!response.isSuccessful() || response.body() == null) {
            PayInsurances.getPayButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, Toast.LENGTH_LONG);
        } else {
            String status = response.body().getStatus();
            String message = response.body().getMessage();

            if (status.equals("Success")) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The operation number is stored first, so it is already set when either print
                // path runs.
                PayInsurances.setOperationNumber(activity, response.body().getOperationNumber());

                // With any agent code other than these two, no print step follows and the pay
                // button stays disabled.
                if (PayInsurances.getAgentCode(activity).equals("wireless"))
                    PayInsurances.triggerPrintReceipt(activity);
                else if (PayInsurances.getAgentCode(activity).equals("bluetooth"))
                    activity.showPairedDevices();

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The message must match the literal exactly, trailing space included; the
                // literal-first equals also handles a null message.
                PayInsurances.getUserInfo(activity).clearSession();
                Intent localIntent = new Intent(activity, Login.class);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(localIntent);

            } else {
                // Any other status shows the server's own text and lets the user tap pay again.
                PayInsurances.getPayButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
