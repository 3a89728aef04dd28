/*
 * Receives the payment reply after BrokerAdsConfirmClick calls submitAnnouncement. The progress
 * dialog closes first. Success shows a toast and finishes the form. The secret-key error clears
 * the session and restarts at login with a cleared task. Other statuses, non-2xx replies and
 * failures unlock both the send and pay buttons and show a message.
 */
package app.broker.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.PaymentResponse;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the advertisement payment: on success the user is told and the form closes; a rejected
 * secret key sends the user back to the login screen; other errors show the server's message.
 */
public class BrokerPaymentCallback implements Callback<PaymentResponse> {
    public final BrokerAdvertisements activity;

    public BrokerPaymentCallback(BrokerAdvertisements activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        activity.serviceInfo.progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if ("Success".equals(status)) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The buttons stay locked here because the form is closing.
                activity.finish();
            } else if ("Error".equals(status) && "Invalied SecretKey ".equals(message)) {
                activity.toolbarHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // Both are unlocked because BrokerAdsSubmitClick locked pay and
                // BrokerAdsConfirmClick locked send, so the user can retry either step.
                activity.sendButton.setClickable(true);
                activity.payButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.sendButton.setClickable(true);
            activity.payButton.setClickable(true);
            // A non-2xx or empty reply shows pleaseTryagain, while the cost callback shows the
            // no-internet message in this case.
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        activity.serviceInfo.progressDialogBox.dismiss();
        activity.sendButton.setClickable(true);
        activity.payButton.setClickable(true);
        // A timeout shows notConnect, and any other throwable shows try_again.
        AppUtils.showToast(activity, t instanceof SocketTimeoutException ? R.string.notConnect : R.string.try_again,
                activity, Toast.LENGTH_LONG);
    }
}
