/*
 * Handles the reply to the invoice inquiry started from the inquiry screen. Every outcome first
 * dismisses the loader shown when the inquiry began. A body with status Done opens the payment
 * screen with the invoice and the entered values. An Error carrying the exact stale-key message
 * clears the session and returns to Login. Any other reply or failure re-enables the enquiry
 * button, which the submit handler disabled, and shows a toast.
 */
package app.payment.performa.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.parcel.InvoiceResponse;
import common.util.AppUtils;
import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<InvoiceResponse> {
    public final PerformaInquiry inquiry;

    public InquiryResponseCallback(PerformaInquiry activity) {
        inquiry = activity;
    }

    @Override
    public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
        PerformaInquiry.getDialogHelper(inquiry).progressDialogBox.dismiss();
        // Both checks are needed: a non-success reply or an empty body falls to the generic retry
        // toast, and getResponse is only called on a non-null body.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String msg = response.body().getMessage();
            if (status.equals("Done")) {

                Intent intent = new Intent(inquiry, PerformaPay.class);
                intent.putExtra("BillDetails", response.body());
                intent.putExtra("gov", PerformaInquiry.getPhoneNumber(inquiry));
                intent.putExtra("phone", PerformaInquiry.getGovernorate(inquiry));
                inquiry.startActivity(intent);

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                // The message must match exactly, trailing space included; any other Error text
                // goes to the toast branch instead.
                PerformaInquiry.getUserPrefs(inquiry).clearSession();
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                inquiry.startActivity(intent);
            } else {
                // The button stays disabled on success and on logout, since both of those branches
                // start another screen; only here and in the failure paths is it released for a
                // retry.
                PerformaInquiry.getEnquiryButton(inquiry).setClickable(true);
                Toast.makeText(inquiry, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            PerformaInquiry.getEnquiryButton(inquiry).setClickable(true);
            AppUtils.showToast(inquiry, R.string.pleaseTryagain, inquiry, 1);
        }
    }

    @Override
    public void onFailure(Call<InvoiceResponse> call, Throwable t) {
        PerformaInquiry.getDialogHelper(inquiry).progressDialogBox.dismiss();
        PerformaInquiry.getEnquiryButton(inquiry).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(inquiry, R.string.notConnect, inquiry, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(inquiry, R.string.err_try, inquiry, 1);
        } else {
            AppUtils.showToast(inquiry, R.string.try_again, inquiry, 1);
        }
    }
}
