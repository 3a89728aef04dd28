/*
 * Retrofit callback for the charge request sent from ChargeOrangeAhsnNas; every outcome first
 * dismisses the progress box and then branches on the result. A transport failure, a non-2xx
 * status or an empty body re-enables the yes button and shows a retry toast. A body of type
 * Success stores the operation number, shows the server message and calls confirmPrint. An Error
 * whose message is the secret-key text clears the session and opens Login. On success and logout
 * the yes button stays disabled, so a second charge cannot be sent from this screen.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import com.android.volley.ServerError;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrangeChargeResponseCallback implements Callback<PaymentResponse> {

    public final ChargeOrangeAhsnNas orangeChargeScreen;

    public OrangeChargeResponseCallback(ChargeOrangeAhsnNas chargeScreen) {
        orangeChargeScreen = chargeScreen;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {

        ChargeOrangeAhsnNas.getDialogHelper(orangeChargeScreen).progressDialogBox.dismiss();
        // OrangeChargeSubmitListener disabled the button before sending, so without this line the
        // user could not retry after a network failure.
        ChargeOrangeAhsnNas.getYesButton(orangeChargeScreen).setClickable(true);

        // Order matters: the timeout check comes before the ServerError check, so a timeout gets
        // its own message even if it were also a ServerError.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(orangeChargeScreen, R.string.notConnect, orangeChargeScreen, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(orangeChargeScreen, R.string.err_try, orangeChargeScreen, 1);
        } else {
            AppUtils.showToast(orangeChargeScreen, R.string.try_again, orangeChargeScreen, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

        ChargeOrangeAhsnNas.getDialogHelper(orangeChargeScreen).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            String responseType = response.body().getResponseType();
            String responseMessage = response.body().getMessage();

            // The comparisons are exact and case-sensitive; a null response type from the server
            // would throw here.
            if (responseType.equals("Success")) {

                // The number is stored on the screen before confirmPrint is called, so it is
                // already set when that step runs.
                ChargeOrangeAhsnNas.setOperationNumber(orangeChargeScreen, response.body().getOperationNumber());
                // LENGTH_LONG keeps the success message up longer than the LENGTH_SHORT used for
                // other server messages.
                Toast.makeText(orangeChargeScreen, responseMessage, Toast.LENGTH_LONG).show();
                ChargeOrangeAhsnNas.confirmPrint(orangeChargeScreen);

            } else if (responseType.equals("Error") && "Invalied SecretKey ".equals(responseMessage)) {

                // The message must match exactly, trailing space included; any other Error goes to
                // the generic branch. The session is cleared first, and CLEAR_TASK with NEW_TASK
                // then starts Login in a fresh task, so back cannot return to the charge screen.
                ChargeOrangeAhsnNas.getUserInfo(orangeChargeScreen).clearSession();
                Intent i = new Intent(orangeChargeScreen, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                orangeChargeScreen.startActivity(i);

            } else {

                ChargeOrangeAhsnNas.getYesButton(orangeChargeScreen).setClickable(true);
                Toast.makeText(orangeChargeScreen, responseMessage, Toast.LENGTH_SHORT).show();

            }
        } else {

            // This branch covers a non-2xx status and a missing body alike.
            ChargeOrangeAhsnNas.getYesButton(orangeChargeScreen).setClickable(true);

            AppUtils.showToast(orangeChargeScreen, R.string.pleaseTryagain, orangeChargeScreen, 1);
        }
    }
}
