/*
 * Retrofit callback for the payment submit request, and it dismisses the progress dialog before
 * handling any outcome. On Success it stores the operation number, shows a paid toast and starts
 * printing based on the service code: wireless prints directly, while bluetooth lists the paired
 * devices. The exact invalid-key error clears the session and sends the user to login; other
 * outcomes show toasts.
 */
package app.payment.donation.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;
import common.util.AppUtils;
import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Donation2EnquiryStatusCallback implements Callback<PaymentResponse> {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryStatusCallback(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        Donation2Enquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(enquiry, R.string.notConnect, enquiry, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(enquiry, R.string.err_try, enquiry, 1);
        } else {
            AppUtils.showToast(enquiry, R.string.try_again, enquiry, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        Donation2Enquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The operation number is stored before either print path starts.
                Donation2Enquiry.setOperationNumber(enquiry, response.body().getOperationNumber());
                Toast.makeText(enquiry, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Only the exact codes wireless and bluetooth lead to printing; any other service
                // code ends after the success toast.
                if (Donation2Enquiry.getServiceCode(enquiry).equals("wireless")) {
                    Donation2Enquiry.runPrintReceipt(enquiry);
                } else if (Donation2Enquiry.getServiceCode(enquiry).equals("bluetooth")) {
                    enquiry.showPairedDevices();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                Donation2Enquiry.getServiceInfo(enquiry).clearSession();
                Intent i = new Intent(enquiry, Login.class);
                // Login opens in a new, cleared task, so no payment screen remains behind it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(i);
            } else {
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached for a non-2xx response or an empty body.
            AppUtils.showToast(enquiry, R.string.pleaseTryagain, enquiry, 1);
        }
    }
}
