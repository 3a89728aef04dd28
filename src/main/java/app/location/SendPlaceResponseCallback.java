/*
 * Retrofit callback for the send-location request. Both the failure path and the response path
 * first dismiss the progress dialog that SendPlaceLocationCallback stored on the screen. A
 * successful reply is then branched on its response text: the token-missing reply clears the
 * session and restarts at Login, "done" shows a confirmation and returns to Home2, and any other
 * text is shown as it is. Failures and unsuccessful replies become localized toasts.
 */
package app.location;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import com.android.volley.ServerError;

import credit.response.StatusResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.SendMyPlace;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPlaceResponseCallback implements Callback<StatusResponse> {
    public final SendMyPlace place;

    public SendPlaceResponseCallback(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        SendMyPlace.getPlaceRequest(this.place).progressDialogBox.dismiss();
        // A timeout, a ServerError and any other failure each map to a different message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(this.place, R.string.notConnect,
                    this.place, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(this.place, R.string.err_try,
                    this.place, 1);
        } else {
            AppUtils.showToast(this.place, R.string.try_again,
                    this.place, 1);
        }
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        SendMyPlace.getPlaceRequest(this.place).progressDialogBox.dismiss();
        // A non-2xx status and a 2xx reply with an empty body both fall to the generic retry
        // toast.
        if (response.isSuccessful() && response.body() != null) {
            String message = response.body().getResponse();
            if (message.equals("tookeen not found")) {
                // The session is cleared before Login opens, and the flags clear the task so Back
                // cannot return to this screen.
                SendMyPlace.getSessionHelper(this.place).clearSession();
                Intent intent = new Intent(this.place, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.place.startActivity(intent);
            } else if (message.equals("done")) {
                Toast.makeText(this.place,
                        this.place.getResources().getString(R.string.doneSendPlace), Toast.LENGTH_LONG).show();
                // After a confirmed send, Home2 replaces the whole task, so the send screen cannot
                // be reached again with Back.
                Intent intent = new Intent(this.place, Home2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.place.startActivity(intent);
            } else {
                // Any text other than the two known replies is shown to the user exactly as
                // received.
                Toast.makeText(this.place, message, Toast.LENGTH_LONG).show();
            }
        } else {
            AppUtils.showToast(this.place, R.string.pleaseTryagain,
                    this.place, 1);
        }
    }
}
