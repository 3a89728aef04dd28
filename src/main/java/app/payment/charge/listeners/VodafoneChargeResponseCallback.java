/*
 * Retrofit callback for the charge request of ChargeVodafoneMard; each outcome first closes the
 * progress box. A transport failure, a non-2xx status or an empty body re-enables the confirm
 * button and shows a retry toast. A body of type Success stores the operation number, shows the
 * server message and calls showConfirmDialogFor. An Error with the secret-key message clears the
 * session and opens Login. The confirm button is re-enabled only on the retryable paths and is
 * left as it is on success and logout.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import com.android.volley.ServerError;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VodafoneChargeResponseCallback implements Callback<PaymentResponse> {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeResponseCallback(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {

        ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();
        // Re-enabled so the user can send the charge again after a network failure.
        ChargeVodafoneMard.getConfirmButton(vodafoneChargeScreen).setClickable(true);

        // The timeout is tested before ServerError, so it keeps its own message.
        if (t instanceof SocketTimeoutException) {
            // A timeout gives notConnect, ServerError gives err_try, and any other throwable gives
            // try_again.
            AppUtils.showToast(vodafoneChargeScreen, R.string.notConnect, vodafoneChargeScreen, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(vodafoneChargeScreen, R.string.err_try, vodafoneChargeScreen, 1);
        } else {
            AppUtils.showToast(vodafoneChargeScreen, R.string.try_again, vodafoneChargeScreen, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

        ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            String responseType = response.body().getResponseType();
            String responseMessage = response.body().getMessage();

            // A null type would throw on these equals calls.
            if (responseType.equals("Success")) {

                // The operation number is stored before showConfirmDialogFor is called, so it is
                // already set when that dialog is built.
                ChargeVodafoneMard.setOperationNumber(vodafoneChargeScreen, response.body().getOperationNumber());
                Toast.makeText(vodafoneChargeScreen, responseMessage, Toast.LENGTH_LONG).show();
                ChargeVodafoneMard.showConfirmDialogFor(vodafoneChargeScreen);

            } else if (responseType.equals("Error") && "Invalied SecretKey ".equals(responseMessage)) {

                // Only this exact message, trailing space included, logs the user out; any other
                // Error goes to the generic branch. The session is cleared before Login starts in
                // a fresh task through CLEAR_TASK with NEW_TASK, so back cannot return here.
                ChargeVodafoneMard.getUserInfo(vodafoneChargeScreen).clearSession();
                Intent i = new Intent(vodafoneChargeScreen, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                vodafoneChargeScreen.startActivity(i);

            } else {

                ChargeVodafoneMard.getConfirmButton(vodafoneChargeScreen).setClickable(true);
                Toast.makeText(vodafoneChargeScreen, responseMessage, Toast.LENGTH_SHORT).show();

            }
        } else {

            // Reached on a non-2xx status or a missing body.
            ChargeVodafoneMard.getConfirmButton(vodafoneChargeScreen).setClickable(true);

            AppUtils.showToast(vodafoneChargeScreen, R.string.pleaseTryagain, vodafoneChargeScreen, 1);

        }
    }
}
