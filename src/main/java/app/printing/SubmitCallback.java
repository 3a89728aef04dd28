/*
 * Handles the reply to the verification request made from NationalIdFragment. On success it stores
 * the bill, service cost, commission, total cost and send permission on the fragment, then opens
 * the send dialog. Failures and server errors dismiss the loading dialog, unlock the done button
 * and show a message. A rejected secret key clears the session and restarts at Login.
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

public class SubmitCallback implements Callback<BillInquiryResponse> {

    //data
    public final NationalIdFragment host;

    public SubmitCallback(NationalIdFragment host){

        //data
        this.host = host;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The loading dialog and done button are reset before the error type is inspected, so
        // every failure leaves the form usable.
        NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss();
        NationalIdFragment.getDoneButton(host).setClickable(true);
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(host, R.string.notConnect, host.getActivity(), Toast.LENGTH_LONG);
        else if (t instanceof ServerError)
            AppUtils.showToast(host, R.string.err_try, host.getActivity(), Toast.LENGTH_LONG);
        else
            AppUtils.showToast(host, R.string.try_again, host.getActivity(), Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, final Response<BillInquiryResponse> response) {
        NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss();
        // A non-successful code or missing body goes to the last branch, which shows the
        // no-internet text.
        if (response.isSuccessful() && response.body() != null) {
            String Status = response.body().getStatus();
            final String Message = response.body().getMessage();

            if (Status.equals("Success")) {
                // The amounts and send permission are stored before openSendDialog, so the dialog
                // reads the new values rather than those of an earlier inquiry.
                NationalIdFragment.setBillAmount(host, response.body().getBill());
                NationalIdFragment.setServiceCostAmount(host, response.body().getServiceCost());
                NationalIdFragment.setCommissionAmount(host, response.body().getCommission());
                NationalIdFragment.setTotalCostAmount(host, response.body().getTotalCost());
                NationalIdFragment.setCanSend(host, response.body().canSend());
                // The done button stays locked on success; the send dialog takes over from here.
                NationalIdFragment.openSendDialog(host);
            }else if (Status.equals("Error") && "Invalied SecretKey ".equals(Message)) {

                // Matched only for status "Error" with exactly this message; other error texts go
                // to the else branch instead.
                NationalIdFragment.getPrefs(host).clearSession();

                Intent intent = new Intent(host.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(intent);

            } else {
                // The server's message is shown as-is and the done button is unlocked for another
                // try.
                NationalIdFragment.getDoneButton(host).setClickable(true);
                AppUtils.showToast(host, Message, Toast.LENGTH_SHORT);
            }

        } else{
            // A failed HTTP reply is reported with the no-internet text, as in the other inquiry
            // callback.
            NationalIdFragment.getDoneButton(host).setClickable(true);
            AppUtils.showToast(host, R.string.notConnect_internet, host.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
