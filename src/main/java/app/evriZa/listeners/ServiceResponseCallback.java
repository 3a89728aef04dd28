/*
 * Handles the reply to the charge submission for EvriZaTotal and closes the progress dialog first
 * on every path. A Success state stores the operation number, shows the server message and opens
 * the done dialog. An Error state with the exact key message clears the session and opens Login in
 * a fresh task. Any other reply, and any transport failure, re-enables the yes button and shows a
 * toast.
 */
package app.evriZa.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;
import com.android.volley.ServerError;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceResponseCallback implements Callback<PaymentResponse> {
    public final EvriZaTotal activity;

    public ServiceResponseCallback(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        EvriZaTotal.getDialogHelper(activity).progressDialogBox.dismiss();
        // A non-2xx status or an empty body goes to the generic retry toast.
        if (response.isSuccessful() && response.body() != null) {
            PaymentResponse result = response.body();
            String operationState = result.getState();
            String message = result.getMessage();
            // A null state throws here because equals is called on it.
            if (operationState.equals("Success")) {
                // The operation number is stored before callShowDoneDialog runs, so anything that
                // dialog reads from the activity sees this payment's number.
                EvriZaTotal.setOperationNumber(activity, response.body().getOperationNumber());
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                EvriZaTotal.callShowDoneDialog(activity);
            } else if (operationState.equals("Error")
                    && "Invalied SecretKey ".equals(message)) {
                // Only this exact message, trailing space included, logs out; other Error messages
                // reach the toast branch.
                EvriZaTotal.getSessionInfo(activity).clearSession();
                Intent in = new Intent(activity, Login.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so Back cannot
                // return here after logout.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(in);

            } else {
                // RetryClickListener locked this button before submitting; without this line the
                // user could not submit again.
                EvriZaTotal.getYesButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            EvriZaTotal.getYesButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        EvriZaTotal.getDialogHelper(activity).progressDialogBox.dismiss();
        // After a network failure the button is re-enabled, then timeouts, ServerError errors and
        // any other failure each get their own message.
        EvriZaTotal.getYesButton(activity).setClickable(true);
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        else {
            if (t instanceof ServerError)
                AppUtils.showToast(activity, R.string.err_try, activity, 1);
            else
                AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }
}
