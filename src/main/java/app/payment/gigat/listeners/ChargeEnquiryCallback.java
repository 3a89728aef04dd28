/*
 * Handles the reply to the charge enquiry that AddGigatEnquiry sends, as a Retrofit callback
 * holding that screen. Both callbacks first dismiss the screen's first progress dialog, which
 * EnquiryConfirmListener opens before the request starts. A Success status opens AddGigatPay with
 * the bill and the composed phone code. An Error with the exact secret-key message clears the
 * session and returns to Login. Any other outcome unlocks the submit button and shows a toast.
 */
package app.payment.gigat.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import com.android.volley.ServerError;
import app.model.bill.BillInquiryResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeEnquiryCallback implements Callback<BillInquiryResponse> {

    private final AddGigatEnquiry enquiry;

    public ChargeEnquiryCallback(AddGigatEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The submit button was made unclickable when the enquiry was sent, so each failure path
        // must restore it or the user cannot retry.
        enquiry.getSubmitButton().setClickable(true);
        enquiry.getFirstHelper().progressDialogBox.dismiss();
        // not reach server
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(enquiry,R.string.notConnect,enquiry,1);
        }
        else if (t instanceof ServerError) {
            AppUtils.showToast(enquiry,R.string.err_try,enquiry,1);
        }
        else {
            AppUtils.showToast(enquiry,R.string.try_again,enquiry,1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        enquiry.getFirstHelper().progressDialogBox.dismiss();
        // A non-2xx code and a null body both fall to the generic retry branch at the end.
        if(response.isSuccessful() && response.body() != null){
            BillInquiryResponse newBody = response.body();
            String status = newBody.getStatus();
            String message = newBody.getMessage();
            if (status.equals("Success")) {
                Intent payIntent = new Intent(enquiry, AddGigatPay.class);
                payIntent.putExtra("BillDetails", newBody);
                payIntent.putExtra("Phone", enquiry.getGovCode());
                enquiry.startActivity(payIntent);
            } else if(status.equals("Error") && "Invalied SecretKey ".equals(message)){
                enquiry.getPrefs().clearSession();
                Intent i = new Intent(enquiry,Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(i);
            } else {
                enquiry.getSubmitButton().setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else{
            enquiry.getSubmitButton().setClickable(true);
            AppUtils.showToast(enquiry,R.string.pleaseTryagain,enquiry,1);
        }
    }
}
