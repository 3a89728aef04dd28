/*
 * Handles a payment reply for the general insurance pay screen with the same outcomes as
 * PayResponseCallback, written with an early return instead of an else block. The loader is
 * dismissed in every case. Errors re-enable the pay button and show a message, an invalid-key
 * error clears the session and opens login, and success stores the operation number and starts
 * printing according to the agent code.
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

public class PayRetryResponseCallback implements Callback<PaymentResponse> {
    public final PayInsurances activity;

    public PayRetryResponseCallback(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        PayInsurances.getLoader(activity).progressDialogBox.dismiss();
        PayInsurances.getPayButton(activity).setClickable(true);

        // Only the throwable's type decides which of the three message resources the long toast
        // shows.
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

        // The return stops the code below from reading the body of an HTTP error or an empty
        // reply.
        if (!response.isSuccessful() || response.body() == null) {
            PayInsurances.getPayButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, Toast.LENGTH_LONG);
            return;
        }

        String status = response.body().getStatus();
        String message = response.body().getMessage();

        if (status.equals("Success")) {
            Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
            // The number is saved before branching, so it is available to either print path.
            PayInsurances.setOperationNumber(activity, response.body().getOperationNumber());

            // "wireless" prints at once, and "bluetooth" first shows the paired devices; any other
            // code ends here with the pay button still disabled.
            if (PayInsurances.getAgentCode(activity).equals("wireless"))
                PayInsurances.triggerPrintReceipt(activity);
            else if (PayInsurances.getAgentCode(activity).equals("bluetooth"))
                activity.showPairedDevices();

        } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
            // The literal, trailing space included, must match exactly; called on the literal,
            // equals copes with a null message. Login then opens with the task cleared.
            PayInsurances.getUserInfo(activity).clearSession();
            Intent localIntent = new Intent(activity, Login.class);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(localIntent);

        } else {
            // A non-success status re-enables the button and shows the server's message as is.
            PayInsurances.getPayButton(activity).setClickable(true);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
