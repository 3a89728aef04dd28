/*
 * Handles the charge reply for ChargeEtisalatMard, and the progress dialog is dismissed on every
 * reply and failure. Status Success stores the operation number, shows the server message and
 * invokes the print dialog. An Error with the exact secret-key message clears the session and
 * opens Login with the task cleared. Every other outcome makes Yes clickable again so the user can
 * retry.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MardPaymentCallback implements Callback<PaymentResponse> {

    private final ChargeEtisalatMard activity;

    public MardPaymentCallback(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        ChargeEtisalatMard.getLoadingHelper(activity).progressDialogBox.dismiss();
        // No charge result arrived, so Yes is re-enabled, undoing the disable done by
        // MardChargeConfirmClickListener.
        ChargeEtisalatMard.getYesButton(activity).setClickable(true);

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
        ChargeEtisalatMard.getLoadingHelper(activity).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String responseStatus = response.body().getStatus();
            String message = response.body().getMessage();

            // On success Yes is left unclickable, so the finished charge cannot be confirmed again
            // from this dialog.
            if (responseStatus.equals("Success")) {
                ChargeEtisalatMard.setOperationNumber(activity,response.body().getOperationNumber());

                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

                ChargeEtisalatMard.invokeShowPrintDialog(activity);
            } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // This branch also leaves Yes disabled before the task is replaced by Login.
                ChargeEtisalatMard.getSessionInfo(activity).clearSession();
                Intent logoutintent = new Intent(activity, Login.class);
                logoutintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(logoutintent);
            } else {
                // A rejected charge, reported with the server's message, re-enables Yes for
                // another attempt.
                ChargeEtisalatMard.getYesButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            ChargeEtisalatMard.getYesButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
