/*
 * Handles the Retrofit reply to a request for an activation code sent from the SendCode screen.
 * Whether the request fails or a response arrives, the screen's progress dialog is dismissed and
 * the resend button is made clickable again, so the user can retry. A body whose status is
 * "Success" stores the account, the token and the auto-login flag in the session helper. An
 * "Error" status maps two known server messages to localized strings and shows any other message
 * as the server sent it.
 */
package app.auth.sendcode;

import common.util.AppUtils;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.SendCode;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.auth.ActivationCodeResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodeCallback2 implements Callback<ActivationCodeResult> {

    /**
     * The screen whose dialog, button, session helper and email these callbacks read through
     * static accessors on SendCode.
     */
    public final SendCode sendCode;
    public SendCodeCallback2(SendCode sendCode){
        this.sendCode = sendCode;
    }


    @Override
    public void onFailure(Call<ActivationCodeResult> call, Throwable t) {

        SendCode.getCodeSender(sendCode).progressDialogBox.dismiss();
        SendCode.getBtnResend(sendCode).setClickable(true);
        // Timeouts, server errors and all other failures each get their own string resource,
        // checked in that order.
        if (t instanceof SocketTimeoutException){
            AppUtils.showToast(sendCode, R.string.notConnect, sendCode, 1);
        } else if (t instanceof ServerError){
            AppUtils.showToast(sendCode, R.string.err_try, sendCode, 1);
        } else {
            AppUtils.showToast(sendCode, R.string.try_again, sendCode, 1);
        }

    }

    @Override
    public void onResponse(Call<ActivationCodeResult> call, Response<ActivationCodeResult> response) {

        if (response.isSuccessful() && response.body() != null){

            String status = response.body().getStatus();
            // The button and dialog are reset here for a successful body; a non-success response
            // resets them in the branch below.
            SendCode.getBtnResend(sendCode).setClickable(true);
            SendCode.getCodeSender(sendCode).progressDialogBox.dismiss();

            if (status.equals("Success")){

                String token = response.body().getToken();
                // The account saved is the email the screen currently holds, and the token comes
                // from this same response body.
                SendCode.getSessionHelper(sendCode).setAutoLogin("No");
                SendCode.getSessionHelper(sendCode).setAccount(SendCode.getEmail(sendCode));
                SendCode.getSessionHelper(sendCode).setToken(token);
                AppUtils.showToast(sendCode, R.string.doneSend, sendCode, 1);

            } else if (status.equals("Error")){

                String error = response.body().getMessage();

                // Both known messages must match exactly; any other message text is shown to the
                // user unchanged as a long toast.
                if (error.equals("Account Not Found")){
                    Toast.makeText(sendCode, R.string.usernotfound, Toast.LENGTH_LONG).show();
                }else if (error.equals("Suspended Account")){
                    Toast.makeText(sendCode, R.string.user_bloked, Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(sendCode, error, Toast.LENGTH_LONG).show();
                }

            } else {
                // A status other than the two expected ones is itself shown as a short toast.
                Toast.makeText(sendCode, status, Toast.LENGTH_SHORT).show();
            }

        } else {
            SendCode.getBtnResend(sendCode).setClickable(true);
            SendCode.getCodeSender(sendCode).progressDialogBox.dismiss();
            AppUtils.showToast(sendCode, R.string.pleaseTryagain, sendCode, 1);
        }

    }
}
