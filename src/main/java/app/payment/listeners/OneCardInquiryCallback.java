/*
 * Receives the One Card bill inquiry result. Both callbacks first dismiss the loading dialog that
 * the submit listener installed. A "Success" status opens the payment screen with the whole
 * response, the phone text and the account text that the inquiry used. An invalid-secret-key error
 * clears the session and restarts at the login screen. Every other outcome makes the inquiry
 * button clickable again and shows a message.
 */
package app.payment.listeners;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import app.model.bill.BillInquiryResponse;
import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneCardInquiryCallback implements Callback<BillInquiryResponse> {

    public final OneCardInquiry activity;

    public OneCardInquiryCallback(final OneCardInquiry activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // getLoadingHelper returns the DialogHelper that the submit listener created for this
        // request.
        activity.getLoadingHelper().progressDialogBox.dismiss();
        activity.inquiryButton.setClickable(true);
        // Timeouts, errors of type ServerError, and all other failures each get their own message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        activity.getLoadingHelper().progressDialogBox.dismiss();
        // A non-2xx reply, or a 2xx reply without a body, falls to the generic retry toast below.
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse billDetailsResponse = response.body();
            String status = billDetailsResponse.getStatus();
            String message = billDetailsResponse.getMessage();
            // The inquiry endpoint reports success as "Success". The Orange Money callback checks
            // for "Done" instead.
            if (status.equals("Success")) {
                Intent billDetailsFullActivity = new Intent(activity, OneCardPay.class);
                // putExtra with an object accepts only Serializable or Parcelable values, so
                // BillInquiryResponse must be one of them.
                billDetailsFullActivity.putExtra("BillDetails", billDetailsResponse);
                // phoneText and numberText hold what the submit listener copied from the fields
                // before the request, so they match this inquiry.
                billDetailsFullActivity.putExtra("Phone", activity.phoneText);
                billDetailsFullActivity.putExtra("AccountNum", activity.numberText);
                // On success the inquiry button stays unclickable.
                activity.startActivity(billDetailsFullActivity);
            } else {
                // The message must equal the literal exactly, trailing space included.
                if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    activity.getMerchantInfo().clearSession();
                    Intent intent = new Intent(activity, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK with CLEAR_TASK replaces the task, so Back does not lead to the
                    // inquiry screen.
                    activity.startActivity(intent);
                } else {
                    activity.inquiryButton.setClickable(true);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            activity.inquiryButton.setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
