/*
 * Handles the RenewFlex charge reply, and every reply and failure dismisses the progress dialog
 * and makes Yes clickable again. Status Success stores the operation number, shows the server
 * message as a long toast and asks to print. An Error with the exact secret-key message clears the
 * session and restarts at Login. Other statuses show the server message, and an unsuccessful reply
 * shows a fixed retry toast.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewFlexPaymentCallback implements Callback<PaymentResponse> {

    private final RenewFlex activity;

    public RenewFlexPaymentCallback(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        RenewFlex.getProgressHelper(activity).progressDialogBox.dismiss();
        RenewFlex.getYesButton(activity).setClickable(true);

        // Timeouts map to notConnect, ApiException to err_try, and anything else to try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
            } else {
            if (t instanceof ApiException) {
                AppUtils.showToast(activity, R.string.err_try, activity, 1);
            } else {
                AppUtils.showToast(activity, R.string.try_again, activity, 1);
            }
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        RenewFlex.getProgressHelper(activity).progressDialogBox.dismiss();
        RenewFlex.getYesButton(activity).setClickable(true);

        if (response.isSuccessful() && response.body() != null) {
            String responseStatus = response.body().getStatus();
            String message = response.body().getMessage();

            // Status matches are exact and case-sensitive, so any other spelling reaches the final
            // else.
            if (responseStatus.equals("Success")) {

                // The operation number is stored before promptPrint runs.
                RenewFlex.setOperationNumber(activity,response.body().getOperationNumber());

                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

                RenewFlex.promptPrint(activity);

            } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The message must match exactly, trailing space included. clearSession runs
                // before Login starts with the task cleared, so Back cannot return here.
                RenewFlex.getSessionInfo(activity).clearSession();
                Intent logoutintent = new Intent(activity, Login.class);
                logoutintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(logoutintent);
            } else {
                RenewFlex.getYesButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            RenewFlex.getYesButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
