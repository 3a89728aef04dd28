/*
 * Receives the result of the Vodafone DSL bill inquiry and acts on it for the InquiryVodafoneDsl
 * screen. Both callbacks dismiss the progress dialog first. After that the result goes one of
 * three ways: on to the payment screen, back to login when the server rejects the secret key, or
 * back to the form with a message. On every path that stays on this screen, the show-result button
 * is made clickable again, since VodafoneDslSubmitClickListener disables it before sending the
 * request.
 */
package app.obsadex.listeners;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryVodafoneDsl;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import app.model.bill.BillInquiryResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VodafoneDslInquiryCallback implements Callback<BillInquiryResponse> {
    public final InquiryVodafoneDsl vodafoneDsl;

    public VodafoneDslInquiryCallback(InquiryVodafoneDsl vodafoneDsl) {
        this.vodafoneDsl = vodafoneDsl;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The submit listener opened this dialog, so it must be closed here or it stays on screen
        // after the request fails.
        vodafoneDsl.getSessionStore().progressDialogBox.dismiss();
        vodafoneDsl.getShowResultButton().setClickable(true);
        // The kind of failure picks the message: a SocketTimeoutException shows notConnect, a
        // ServerError shows err_try, and any other throwable shows try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(vodafoneDsl, R.string.notConnect, vodafoneDsl, Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(vodafoneDsl, R.string.err_try, vodafoneDsl, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(vodafoneDsl, R.string.try_again, vodafoneDsl, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        vodafoneDsl.getSessionStore().progressDialogBox.dismiss();
        // A non-2xx status or a missing body skips all status checks and drops to the generic
        // pleaseTryagain toast below.
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse billDetails = response.body();
            String Status = billDetails.getStatus();
            String Message = billDetails.getMessage();
            // Only an exact, case-sensitive "Success" goes to payment. An "Error" whose message
            // exactly equals the secret-key text, trailing space included, goes to logout.
            // Anything else shows the server's message.
            if (Status.equals("Success")) {
                Intent goToPay = new Intent(vodafoneDsl, InternetBillsPay.class);
                goToPay.putExtra("BillDetails", billDetails);
                // This is the mobile number exactly as typed; unlike the Orange flow, no prefix
                // and dash are added to it.
                goToPay.putExtra("Phone", vodafoneDsl.getInquiredNumber());
                // The ID is read back from the screen, so payment gets whatever service ID the
                // screen holds, for example the "129" set by VodafoneDslOpenClickListener.
                goToPay.putExtra("ServiceID", vodafoneDsl.getServiceId());
                goToPay.putExtra("Title", vodafoneDsl.getTitleText());
                goToPay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                vodafoneDsl.startActivity(goToPay);
            } else if (Status.equals("Error") && "Invalied SecretKey ".equals(Message)) {
                // Session rejected by the server: clear the user and go back to login
                vodafoneDsl.getUserInfo().clearSession();
                // The button is not re-enabled here, because NEW_TASK with CLEAR_TASK removes the
                // current task, this screen included, before Login starts.
                Intent logoutIntent = new Intent(vodafoneDsl, Login.class);
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                vodafoneDsl.startActivity(logoutIntent);
            } else {
                vodafoneDsl.getShowResultButton().setClickable(true);
                // The server's message is shown as it is, so the user sees why the inquiry failed.
                Toast.makeText(vodafoneDsl, Message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A failed HTTP status or an empty body ends here, and the button is released so the
            // user can submit again.
            vodafoneDsl.getShowResultButton().setClickable(true);
            AppUtils.showToast(vodafoneDsl, R.string.pleaseTryagain, vodafoneDsl, Toast.LENGTH_LONG);
        }
    }

}
