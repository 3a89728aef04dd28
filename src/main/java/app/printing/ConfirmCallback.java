/*
 * Handles the reply to a payment request started from NationalIdFragment. On failure it dismisses
 * the loading dialog and unlocks the send button. On success it chooses wireless or Bluetooth
 * printing from the value of getAgentToken. A rejected secret key clears the stored session and
 * restarts at Login with a fresh task.
 */
package app.printing;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmCallback implements Callback<PaymentResponse> {

    //data
    public final NationalIdFragment host;

    public ConfirmCallback(NationalIdFragment host){

        //data
        this.host = host;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // The progress box and send button are reset first so that every failure type leaves the
        // form ready for another attempt.
        NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss();
        NationalIdFragment.getSendButton(host).setClickable(true);
        // The checks run from most specific to least, and the final branch covers any throwable
        // not matched above.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(host, R.string.notConnect, host.getActivity(), Toast.LENGTH_LONG);
        else if (t instanceof ServerError)
            AppUtils.showToast(host, R.string.err_try, host.getActivity(), Toast.LENGTH_LONG);
        else
            AppUtils.showToast(host, R.string.try_again, host.getActivity(), Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, final Response<PaymentResponse> response) {
        NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss();
        // Both a successful HTTP code and a non-null body are required, because getStatus and
        // getMessage are read from the body straight away.
        if (response.isSuccessful() && response.body() != null) {
            String Status = response.body().getStatus();
            final String Message = response.body().getMessage();

            if (Status.equals("Success")) {
                Toast.makeText(host.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // Success with a token other than "wireless" or "bluetooth" only shows the paid
                // toast and leaves the send button locked.
                if(NationalIdFragment.getAgentToken(host).equals("wireless")) NationalIdFragment.runPrintReceipt(host);
                else if(NationalIdFragment.getAgentToken(host).equals("bluetooth")) host.showPairedDevices();
            }else if (Status.equals("Error") && "Invalied SecretKey ".equals(Message)){

                // Clearing the session before launching Login keeps the old secret key from being
                // reused by the next request.
                NationalIdFragment.getPrefs(host).clearSession();

                Intent intent = new Intent(host.getActivity(), Login.class);
                // These flags together remove the existing activities, so Login becomes the only
                // screen in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(intent);

            } else {
                // Server-reported errors show the server's message text and re-enable sending.
                NationalIdFragment.getSendButton(host).setClickable(true);
                AppUtils.showToast(host, Message, Toast.LENGTH_SHORT);
            }

        } else{
            // A failed HTTP status or empty body gets the generic retry message instead of server
            // text.
            NationalIdFragment.getSendButton(host).setClickable(true);
            AppUtils.showToast(host, R.string.pleaseTryagain, host.getActivity(), Toast.LENGTH_LONG);
        }
    }
}
