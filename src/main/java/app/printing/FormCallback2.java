/*
 * Handles the reply to a bill inquiry made from CommercialRegExtractFragment. On success it copies
 * the bill, service cost, commission, total cost and send permission from the body into the
 * fragment, then opens the service dialog that shows them. Failures and server errors dismiss the
 * loader, unlock the done button and show a message. A rejected secret key clears the session and
 * returns to Login.
 */
package app.printing;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.bill.BillInquiryResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormCallback2 implements Callback<BillInquiryResponse> {

    //data
    public final CommercialRegExtractFragment host;

    public FormCallback2(CommercialRegExtractFragment host){

        //data
        this.host = host;
    }
    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The loader is closed and the done button unlocked first, undoing what FormSubmitListener
        // set up before the request.
        CommercialRegExtractFragment.getLoader(host).progressDialogBox.dismiss();
        CommercialRegExtractFragment.getDoneButton(host).setClickable(true);
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(host, R.string.notConnect, host.getActivity(), Toast.LENGTH_LONG);
        else if (t instanceof ServerError)
            AppUtils.showToast(host, R.string.err_try, host.getActivity(), Toast.LENGTH_LONG);
        else
            AppUtils.showToast(host, R.string.try_again, host.getActivity(), Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, final Response<BillInquiryResponse> response) {
        CommercialRegExtractFragment.getLoader(host).progressDialogBox.dismiss();
        // An unsuccessful status or missing body ends in the last branch with the no-internet
        // message, not a server text.
        if (response.isSuccessful() && response.body() != null) {
            String Status = response.body().getStatus();
            final String Message = response.body().getMessage();

            if (Status.equals("Success")) {
                // All five values are stored before triggerShowServiceDialog runs, because the
                // dialog is opened only after the fragment holds the new amounts.
                CommercialRegExtractFragment.setBill(host, response.body().getBill());
                CommercialRegExtractFragment.setServiceCost(host, response.body().getServiceCost());
                CommercialRegExtractFragment.setCommission(host, response.body().getCommission());
                CommercialRegExtractFragment.setTotalCost(host, response.body().getTotalCost());
                CommercialRegExtractFragment.setCanSend(host, response.body().canSend());
                // The done button is left locked on success; the dialog opened here becomes the
                // next step.
                CommercialRegExtractFragment.triggerShowServiceDialog(host);

            }else if (Status.equals("Error") && "Invalied SecretKey ".equals(Message)) {

                // This runs only when the status is "Error" and the message equals the literal
                // exactly, trailing space included.
                CommercialRegExtractFragment.getSession(host).clearSession();

                Intent intent = new Intent(host.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(intent);

            } else {
                // Any other status shows the server's message and lets the user submit the form
                // again.
                CommercialRegExtractFragment.getDoneButton(host).setClickable(true);
                AppUtils.showToast(host, Message, Toast.LENGTH_SHORT);
            }

        } else{
            // Here a failed HTTP reply shows the no-internet text, unlike the payment callbacks,
            // which show the retry text.
            CommercialRegExtractFragment.getDoneButton(host).setClickable(true);
            AppUtils.showToast(host, R.string.notConnect_internet, host.getActivity(), Toast.LENGTH_SHORT);
        }

    }
}
