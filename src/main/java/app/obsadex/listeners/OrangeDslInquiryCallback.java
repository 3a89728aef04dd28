/*
 * Receives the result of the Orange DSL bill inquiry and acts on it for the InquiryOrangeDSL
 * screen. Both callbacks dismiss the progress dialog first. After that the result goes one of
 * three ways: on to the payment screen, back to login when the server rejects the secret key, or
 * back to the form with a message. On every path that stays on this screen, the show-result button
 * is made clickable again, since OrangeDslSubmitClickListener disables it before the request so it
 * cannot be submitted twice.
 */
package app.obsadex.listeners;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryOrangeDSL;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import app.model.bill.BillInquiryResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrangeDslInquiryCallback implements Callback<BillInquiryResponse> {
    public final InquiryOrangeDSL orangeDsl;

    public OrangeDslInquiryCallback(InquiryOrangeDSL orangeDsl) {
        this.orangeDsl = orangeDsl;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The dialog was shown by the submit listener, so it must be closed here or it stays on
        // screen after the request fails.
        orangeDsl.getSessionStore().progressDialogBox.dismiss();
        orangeDsl.getShowResultButton().setClickable(true);
        // The kind of failure picks the message: a SocketTimeoutException shows notConnect, a
        // ServerError shows err_try, and any other throwable shows try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(orangeDsl, R.string.notConnect, orangeDsl, Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(orangeDsl, R.string.err_try, orangeDsl, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(orangeDsl, R.string.try_again, orangeDsl, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        orangeDsl.getSessionStore().progressDialogBox.dismiss();
        // A non-2xx status or a missing body skips all status checks and falls through to the
        // generic pleaseTryagain toast below.
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse billDetails = response.body();
            String Status = billDetails.getStatus();
            String Message = billDetails.getMessage();
            // Only an exact, case-sensitive "Success" leads to payment. An "Error" whose message
            // exactly equals the secret-key text, trailing space included, leads to logout. Every
            // other combination shows the server's message.
            if (Status.equals("Success")) {
                Intent goToPay = new Intent(orangeDsl, InternetBillsPay.class);
                goToPay.putExtra("BillDetails", billDetails);
                // This is the number the submit listener built as govern code, a dash, then phone
                // number; for example, "02" and "12345678" give "02-12345678".
                goToPay.putExtra("Phone", orangeDsl.getInquiredNumber());
                // The ID is written out as "31", the same value OrangeDslOpenClickListener puts on
                // the intent that opens this screen, instead of being read back from the screen.
                goToPay.putExtra("ServiceID", "31");
                goToPay.putExtra("Title", orangeDsl.getTitleText());
                goToPay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                orangeDsl.startActivity(goToPay);
            } else if (Status.equals("Error") && "Invalied SecretKey ".equals(Message)) {
                // Session rejected by the server: clear the user and go back to login
                orangeDsl.getUserInfo().clearSession();
                // The button is not re-enabled on this path, because NEW_TASK with CLEAR_TASK
                // removes the current task, this screen included, before Login starts.
                Intent logoutIntent = new Intent(orangeDsl, Login.class);
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                orangeDsl.startActivity(logoutIntent);
            } else {
                orangeDsl.getShowResultButton().setClickable(true);
                // The server's own message text is shown as it is, so the user sees why the
                // inquiry was refused.
                Toast.makeText(orangeDsl, Message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A failed HTTP status or an empty body lands here, and the button is released so the
            // user can try again.
            orangeDsl.getShowResultButton().setClickable(true);
            AppUtils.showToast(orangeDsl, R.string.pleaseTryagain, orangeDsl, Toast.LENGTH_LONG);
        }
    }

}
