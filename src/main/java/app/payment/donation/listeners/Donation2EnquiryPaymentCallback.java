/*
 * Retrofit callback for the bill inquiry made before paying, and it dismisses the progress dialog
 * before handling any outcome. On a Success status it copies the bill amount, service cost,
 * commission, donation amount and credit flag onto the enquiry activity and opens the bill dialog.
 * An Error status with the exact invalid-key message clears the session and restarts at login.
 * Other statuses and failures show toasts.
 */
package app.payment.donation.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.bill.BillInquiryResponse;
import common.util.AppUtils;
import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Donation2EnquiryPaymentCallback implements Callback<BillInquiryResponse> {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryPaymentCallback(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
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
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        Donation2Enquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse resBody = response.body();
            String status = resBody.getStatus();
            String message = resBody.getMessage();
            // All values are set before openBillDialog is called, so they are already in place
            // when the dialog opens.
            if (status.equals("Success")) {
                Donation2Enquiry.setBillAmount(enquiry, resBody.getBillAmount());
                Donation2Enquiry.setServiceCost(enquiry, resBody.getServiceCost());
                Donation2Enquiry.setCommission(enquiry, resBody.getCommission());
                Donation2Enquiry.setDonationAmount(enquiry, resBody.getDonationAmount());
                Donation2Enquiry.setHasEnoughCredit(enquiry, resBody.hasEnoughCredit());
                Donation2Enquiry.openBillDialog(enquiry);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                Donation2Enquiry.getServiceInfo(enquiry).clearSession();
                Intent i = new Intent(enquiry, Login.class);
                // These flags start Login in a cleared task, so the enquiry screen is gone from
                // the back stack once the session is dropped.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(i);
            } else {
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // HTTP errors and empty bodies share one retry message.
            AppUtils.showToast(enquiry, R.string.pleaseTryagain, enquiry, 1);
        }
    }
}
