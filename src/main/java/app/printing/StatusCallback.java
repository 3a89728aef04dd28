/*
 * Handles the reply to a transaction upload from CommercialRegExtractFragment. On success it saves
 * the operation number and starts printing, either wireless or Bluetooth depending on getDeviceId.
 * Failures and server errors dismiss the loader, unlock the send button and show a message. A
 * rejected secret key clears the session and restarts at Login.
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

public class StatusCallback implements Callback<PaymentResponse> {

    //data
    public final CommercialRegExtractFragment host;

    public StatusCallback(CommercialRegExtractFragment host){

        //data
        this.host = host;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // These reset steps mirror the locking done in ResetDialogListener before the upload.
        CommercialRegExtractFragment.getLoader(host).progressDialogBox.dismiss();
        CommercialRegExtractFragment.getSendButton(host).setClickable(true);
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(host, R.string.notConnect, host.getActivity(), Toast.LENGTH_LONG);
        else if (t instanceof ServerError)
            AppUtils.showToast(host, R.string.err_try, host.getActivity(), Toast.LENGTH_LONG);
        else
            AppUtils.showToast(host, R.string.try_again, host.getActivity(), Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, final Response<PaymentResponse> response) {
        CommercialRegExtractFragment.getLoader(host).progressDialogBox.dismiss();
        // Both checks are needed because status, message and operation number are all read from
        // the body.
        if (response.isSuccessful() && response.body() != null) {
            String Status = response.body().getStatus();
            final String Message = response.body().getMessage();

            if(Status.equals("Success")) {
                // The operation number is stored before printing starts, so the receipt step finds
                // it already set on the fragment.
                CommercialRegExtractFragment.setOperationNumber(host, response.body().getOperationNumber());
                Toast.makeText(host.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // A device id other than "wireless" or "bluetooth" shows only the paid toast, and
                // the send button stays locked.
                if(CommercialRegExtractFragment.getDeviceId(host).equals("wireless")) CommercialRegExtractFragment.triggerPrintReceipt(host);
                else if(CommercialRegExtractFragment.getDeviceId(host).equals("bluetooth")) host.selectPrinter();
            }else if (Status.equals("Error") && "Invalied SecretKey ".equals(Message)){

                // The session is cleared only for the exact "Error" status and message pair; the
                // message must include the trailing space.
                CommercialRegExtractFragment.getSession(host).clearSession();

                Intent intent = new Intent(host.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(intent);

            } else {
                // Other server errors show the server's message and allow sending again.
                CommercialRegExtractFragment.getSendButton(host).setClickable(true);
                AppUtils.showToast(host, Message, Toast.LENGTH_SHORT);
            }

        } else{
            // A failed HTTP status or empty body shows the generic retry text.
            CommercialRegExtractFragment.getSendButton(host).setClickable(true);
            AppUtils.showToast(host, R.string.pleaseTryagain, host.getActivity(), Toast.LENGTH_LONG);
        }
    }
}
