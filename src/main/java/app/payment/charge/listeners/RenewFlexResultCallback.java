/*
 * Handles the RenewFlex inquiry reply, and every reply and failure re-enables the enquiry button
 * and dismisses the progress dialog. Status Success copies the amount, service cost, commission,
 * total cost and credit flag into the activity, then opens the confirm dialog. An Error with the
 * exact secret-key message clears the session and restarts at Login with the task cleared. Other
 * statuses show the server's message, while failures and unsuccessful replies map to fixed
 * resource toasts.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewFlexResultCallback implements Callback<BillInquiryResponse> {

    private final RenewFlex activity;

    public RenewFlexResultCallback(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The progress helper dismissed here is whichever one RenewFlexSubmitClickListener stored
        // most recently.
        RenewFlex.getProgressHelper(activity).progressDialogBox.dismiss();
        RenewFlex.getEnquiryButton(activity).setClickable(true);

        // Timeouts are tested first, then ApiException, and anything else gets try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else {
                if (t instanceof ApiException) {
                AppUtils.showToast(activity, R.string.err_try, activity, 1);
            } else {
                AppUtils.showToast(activity, R.string.try_again, activity, 1);
            }
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        RenewFlex.getEnquiryButton(activity).setClickable(true);
        RenewFlex.getProgressHelper(activity).progressDialogBox.dismiss();

        BillInquiryResponse inquiryResponse;
        String responseStatus;
        String message;

        if (response.isSuccessful() && response.body() != null) {
            inquiryResponse = response.body();
            responseStatus = inquiryResponse.getStatus();
            message = inquiryResponse.getMessage();
            // Only the exact, case-sensitive status Success fills the values; other statuses fall
            // through to the branches below.
            if (responseStatus.equals("Success")) {
                RenewFlex.setBillAmount(activity,inquiryResponse.getAmount());
                RenewFlex.setServiceCost(activity,inquiryResponse.getServiceCost());
                RenewFlex.setCommission(activity,inquiryResponse.getCommission());
                RenewFlex.setTotalCost(activity,inquiryResponse.getTotalCost());
                RenewFlex.setHasEnoughCredit(activity,inquiryResponse.hasEnoughCredit());

                // All five values are stored before showAirDialogOf is called.
                RenewFlex.showAirDialogOf(activity);
            } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The literal-first equals lets a null message fail the match. The text must match
                // exactly, trailing space included.
                RenewFlex.getSessionInfo(activity).clearSession();
                Intent logoutintent = new Intent(activity, Login.class);
                logoutintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(logoutintent);
            } else {
                RenewFlex.getEnquiryButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            RenewFlex.getEnquiryButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
