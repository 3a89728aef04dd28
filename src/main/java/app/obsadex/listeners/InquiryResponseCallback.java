/*
 * Handles the reply to a bill inquiry started from the InternetBillsInquiry screen, which it
 * reaches only through that screen's static accessors. Both the failure and the response path
 * first dismiss the progress dialog held by the screen's session store. A transport failure, a
 * non-2xx reply or an empty body re-enables the show-result button and shows a toast. A body with
 * status Success opens InternetBillsPay with the bill and the inquiry details. One specific Error
 * message clears the session and restarts at Login, and any other status shows the server's
 * message.
 */
package app.obsadex.listeners;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.bill.BillInquiryResponse;

public class InquiryResponseCallback implements Callback<BillInquiryResponse> {

    private final InternetBillsInquiry inquiry;

    public InquiryResponseCallback(final InternetBillsInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(final Call<BillInquiryResponse> call, final Throwable e) {
        InternetBillsInquiry.getSessionStore(this.inquiry).progressDialogBox.dismiss();
        // Every failure path re-enables the button so the user can submit again. The Success and
        // session-expired paths leave it alone, since both move away from this screen.
        InternetBillsInquiry.getShowResultButton(this.inquiry).setClickable(true);

        // A timeout, a ServerError error and anything else each get a different message.
        if (e instanceof SocketTimeoutException) {
            AppUtils.showToast(this.inquiry, R.string.notConnect, this.inquiry, 1);

        } else if (e instanceof ServerError) {
            AppUtils.showToast(this.inquiry, R.string.err_try, this.inquiry, 1);
        } else {
            AppUtils.showToast(this.inquiry, R.string.try_again, this.inquiry, 1);
        }
    }

    @Override
    public void onResponse(final Call<BillInquiryResponse> call, final Response<BillInquiryResponse> response) {
        InternetBillsInquiry.getSessionStore(this.inquiry).progressDialogBox.dismiss();

        // Retrofit's isSuccessful means a 2xx status. A 2xx reply with a null body still counts as
        // failure, so body() is only used when it is present.
        if (response.isSuccessful() && response.body() != null) {
            final BillInquiryResponse billInquiry = response.body();
            final String status = billInquiry.getStatus();
            final String message = billInquiry.getMessage();

            if (status.equals("Success")) {
                final Intent intent = new Intent(this.inquiry, InternetBillsPay.class);
                // The whole response object is put in the intent, so BillInquiryResponse must be
                // Serializable or Parcelable for a putExtra overload to accept it.
                intent.putExtra("BillDetails", billInquiry);
                intent.putExtra("Phone", InternetBillsInquiry.getInquiredNumber(this.inquiry));
                intent.putExtra("ServiceID", InternetBillsInquiry.getServiceId(this.inquiry));
                intent.putExtra("Title", InternetBillsInquiry.getTitleText(this.inquiry));
                this.inquiry.startActivity(intent);

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Session is no longer valid: clear it and return to the login screen
                InternetBillsInquiry.getUserInfo(this.inquiry).clearSession();
                final Intent intent = new Intent(this.inquiry, Login.class);
                // NEW_TASK with CLEAR_TASK empties the current task, so Back from Login cannot
                // return to this screen or any earlier one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.inquiry.startActivity(intent);
            } else {
                InternetBillsInquiry.getShowResultButton(this.inquiry).setClickable(true);
                // The server's own message is shown unchanged, with duration 0, which is
                // Toast.LENGTH_SHORT.
                Toast.makeText(this.inquiry, message, 0).show();
            }
        } else {
            // Reached for a non-2xx status or a missing body; the generic retry message is shown
            // instead of any server text.
            InternetBillsInquiry.getShowResultButton(this.inquiry).setClickable(true);
            AppUtils.showToast(this.inquiry, R.string.pleaseTryagain, this.inquiry, 1);
        }
    }
}
