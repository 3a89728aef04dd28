/*
 * Retrofit hands the food-bank inquiry outcome to this callback. onFailure runs when no HTTP reply
 * arrived, and onResponse runs for any reply, error codes included. Both first close the progress
 * dialog. The enquiry button is made clickable again on every path except a successful quote and
 * the expired-key logout, so a failed inquiry can be retried at once.
 */
package app.donation.ui;

import android.content.Intent;
import android.widget.Toast;

import app.model.bill.BillInquiryResponse;
import common.net.ApiException;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the food-bank inquiry reply: on success it keeps the amounts and opens the bill dialog,
 * otherwise it makes the enquiry button clickable again and reports the error.
 */
public class FormResultCallback implements Callback<BillInquiryResponse> {
    public final PaymentFragment owner;

    public FormResultCallback(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        owner.loader.progressDialogBox.dismiss();
        owner.enquiryButton.setClickable(true);
        // A timeout and an ApiException each get their own message; any other throwable falls back
        // to the generic try-again text.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(owner, R.string.notConnect, owner.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(owner, R.string.err_try, owner.getActivity(), Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(owner, R.string.try_again, owner.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        owner.loader.progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The four amounts are kept on the fragment before the bill dialog opens, and the
                // enquiry button stays unclickable while that dialog is in charge.
                owner.billAmount = response.body().getBillAmount();
                owner.serviceCost = response.body().getServiceCost();
                owner.commission = response.body().getCommission();
                owner.donationValue = response.body().getTotalAmount();
                // The server's flag decides whether the send button is shown.
                owner.sendEnabled = response.body().isEnabled();
                owner.showReceiptDialog();
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                owner.session.clearSession();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                owner.enquiryButton.setClickable(true);
                AppUtils.showToast(owner, message, Toast.LENGTH_SHORT);
            }
        } else {
            // A non-2xx code or an empty body lands here.
            owner.enquiryButton.setClickable(true);
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
