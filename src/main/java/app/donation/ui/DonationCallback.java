/*
 * Handles the bill-inquiry reply for DonationEgyptFragment and dismisses its loading dialog on
 * every outcome. A "Success" status fills the amount fields, sets the send control's visibility
 * from the enabled flag and opens the receipt dialog. An "Error" status with the secret-key
 * message clears the session and restarts at Login. Every other outcome makes the pay button
 * clickable again and shows a toast.
 */
package app.donation.ui;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.bill.BillInquiryResponse;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonationCallback implements Callback<BillInquiryResponse> {
    public final DonationEgyptFragment owner;

    public DonationCallback(DonationEgyptFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // A transport failure picks its toast by exception type: a timeout, a Volley ServerError,
        // or anything else.
        DonationEgyptFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
        DonationEgyptFragment.getPayButton(owner).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(owner, R.string.notConnect, owner.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(owner, R.string.err_try, owner.getActivity(), Toast.LENGTH_LONG);
        } else
        {
            AppUtils.showToast(owner, R.string.try_again, owner.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        DonationEgyptFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
        // A body is required; an HTTP error code or an empty body falls through to the
        // no-connection toast below.
        if (response.isSuccessful() && response.body() != null) {

            String token = response.body().getStatus();
            String errorMsg = response.body().getMessage();
            // The status must be exactly "Success". On this path the pay button is left as it was,
            // so only the error paths unlock it.
            if (token.equals("Success")) {
                DonationEgyptFragment.setBillText(owner, response.body().getBillAmount());
                DonationEgyptFragment.setServiceCostText(owner, response.body().getServiceCost());
                DonationEgyptFragment.setCommissionText(owner, response.body().getCommission());
                DonationEgyptFragment.setTotalCost(owner, response.body().getTotalAmount());
                DonationEgyptFragment.setSendVisible(owner, response.body().isEnabled());
                DonationEgyptFragment.callShowReceiptDialog(owner);
            } else {
                // The constant is on the left, so a null message simply fails the match; the text
                // must match exactly, trailing space included.
                if (token.equals("Error") && "Invalied SecretKey ".equals(errorMsg)) {
                    DonationEgyptFragment.getUserPrefs(owner).clearSession();
                    Intent intent = new Intent(owner.getActivity(), Login.class);
                    // CLEAR_TASK together with NEW_TASK makes Login the only activity in a new
                    // task, so Back cannot return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.startActivity(intent);
                } else {
                    DonationEgyptFragment.getPayButton(owner).setClickable(true);
                    AppUtils.showToast(owner, errorMsg, Toast.LENGTH_SHORT);
                }
            }

        } else {
            DonationEgyptFragment.getPayButton(owner).setClickable(true);
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
