/*
 * Handles the reply to the confirmation-code submission made from SendCode. Both callbacks first
 * dismiss the progress dialog of the screen's DialogHelper. Every path except success then makes
 * the send button clickable again, undoing the disable done by SendCodeSubmitClickListener, and
 * shows a toast. On "Success", the token, user id, user name and stored phone number are saved
 * through SendCode.saveSession, and Home2 opens in a new, cleared task.
 */
package app.auth.sendcode;

import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.SendCode;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.auth.LoginConfirmationResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodeCallback implements Callback<LoginConfirmationResult> {
    public final SendCode code;

    public SendCodeCallback(SendCode code) {
        this.code = code;
    }

    @Override
    public void onFailure(Call<LoginConfirmationResult> call, Throwable t) {
        // Dismissing first relies on getCodeSender returning the helper whose progress was shown
        // when the request began.
        SendCode.getCodeSender(code).progressDialogBox.dismiss();
        SendCode.getBtnSend(code)
                .setClickable(true);




        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(code, R.string.notConnect,
                               code, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(code, R.string.err_try, code,
                               1);
        } else {
            AppUtils.showToast(code, R.string.try_again, code, 1);
        }


    }

    @Override
    public void onResponse(Call<LoginConfirmationResult> call,
            Response<LoginConfirmationResult> response) {
        SendCode.getCodeSender(code).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            if (status.equals("Success")) {
                String token = response.body().getToken();
                String userId = response.body().getUserId();
                String userName = response.body().getUserName();

                // The phone number saved is the value SendCodeSubmitClickListener passed to
                // setPhoneNumber before the request, which is the code input's text at submit
                // time.
                SendCode.saveSession(code,
                                     userId,
                                     userName,
                                     token,
                                     SendCode.getPhoneNumber(code));

                Intent intent = new Intent(code,
                                                  Home2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                code.startActivity(intent);
            } else if (status.equals("Error")) {
                SendCode.getBtnSend(code)
                        .setClickable(true);
                String message = response.body().getErrorMessage();
                // As in LoginResponseCallback, only these two exact messages get localized long
                // toasts, and other text is shown unchanged.
                if (message.equals("Account Not Found")) {
                    Toast.makeText(code, R.string.usernotfound,
                                   Toast.LENGTH_LONG).show();
                } else if (message.equals("Suspended Account")) {
                    Toast.makeText(code, R.string.user_bloked,
                                   Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(code, message,
                                   Toast.LENGTH_SHORT).show();
                }
            } else {
                SendCode.getBtnSend(code)
                        .setClickable(true);
                // Example: a status of "Pending" is neither Success nor Error, so the word Pending
                // itself becomes the toast text.
                String message = status;
                Toast.makeText(code, message,
                               Toast.LENGTH_SHORT).show();
            }

        } else {
            // Non-2xx responses and empty bodies land here, and the button is re-enabled so the
            // user can submit again.
            SendCode.getBtnSend(code)
                    .setClickable(true);

            AppUtils.showToast(code, R.string.pleaseTryagain,
                               code, 1);
        }


    }
}
