/*
 * Retrofit callback for ExtractSuccessFragment's bill inquiry. Both paths dismiss the progress
 * dialog first. On "Success" it stores the bill amount, service cost, commission and total,
 * replaces the customer id with the response's reference and opens the receipt dialog. An
 * invalid-key error clears the session and opens login. Other failures unlock the done button and
 * show a toast.
 */
package app.printing;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.bill.BillInquiryResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TProfileSyncCallback implements Callback<BillInquiryResponse> {

    public final ExtractSuccessFragment owner;

    public TProfileSyncCallback(ExtractSuccessFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
        ExtractSuccessFragment.getDoneButton(owner).setClickable(true);
        // A timeout shows notConnect, an ApiException shows err_try, and anything else shows
        // try_again.
        if ((t instanceof SocketTimeoutException))
            AppUtils.showToast(owner, R.string.notConnect, owner.getActivity(), Toast.LENGTH_LONG);
        else if ((t instanceof ApiException))
            AppUtils.showToast(owner, R.string.err_try, owner.getActivity(),Toast.LENGTH_LONG);
        else
            AppUtils.showToast(owner, R.string.try_again, owner.getActivity(),Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();

        // A non-2xx status or an empty body returns early with the no-internet message, even
        // though the server replied.
        if ((!response.isSuccessful()) || (response.body() == null)) {
            ExtractSuccessFragment.getDoneButton(owner).setClickable(true);
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(),Toast.LENGTH_SHORT);
            return;
        }


        String s = response.body().getStatus();
        String s2 = response.body().getMessage();
        // The status must be exactly "Success", matched case-sensitively.
        if (s.equals("Success")) {
            ExtractSuccessFragment.setBillAmount(owner, response.body().getBillAmount());
            ExtractSuccessFragment.setServiceCostAmount(owner, response.body().getServiceCost());
            ExtractSuccessFragment.setCommissionAmount(owner, response.body().getCommission());
            ExtractSuccessFragment.setTotalAmount(owner, response.body().getTotalCost());
            // This overwrites the customer id that FormSubmitClickListener copied from the form
            // with the server's reference.
            ExtractSuccessFragment.setCustomerId(owner, response.body().getReference());

            // All values are stored before this call, so the receipt dialog sees this response's
            // figures.
            ExtractSuccessFragment.runShowReceiptDialog(owner);
        } else {
            // The literal must match exactly, trailing space included.
            if ((s.equals("Error")) && ("Invalied SecretKey ".equals(s2))) {

                // The session is no longer valid: clear it and go back to the login screen.
                ExtractSuccessFragment.getSessionStore(owner).clearSession();

                Intent i = new Intent(owner.getActivity(), Login.class);
                // The flags clear the task so Back cannot return into the ended session.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(i);

            } else {
                ExtractSuccessFragment.getDoneButton(owner).setClickable(true);
                // The server message is shown unchanged, after the done button is unlocked for a
                // retry.
                AppUtils.showToast(owner, s2, Toast.LENGTH_SHORT);
            }
        }
    }
}
