/*
 * Handles the bill enquiry reply for GovernmentServicesEnquiry and decides where the user goes
 * next. The progress dialog is dismissed first on every response. A "Success" body is packed into
 * an intent for GovernmentServicesPay, together with the entered number, the service name and the
 * service ID. An "Error" status with the secret-key message clears the session and restarts at
 * Login. Any other outcome re-enables the enquiry button that EnquiryClickListener disabled and
 * shows a toast.
 */
package app.payment.government.events;

import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryCallback implements Callback<BillInquiryResponse> {

    public final GovernmentServicesEnquiry enquiry;
    public EnquiryCallback(GovernmentServicesEnquiry enquiry){
        this.enquiry = enquiry;
    }


    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {

        // Re-enabling undoes the setClickable(false) made when the enquiry was sent; without it, a
        // failed request would leave the button unclickable.
        GovernmentServicesEnquiry.getEnquiryButton(enquiry).setClickable(true);
        GovernmentServicesEnquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();

        if (t instanceof SocketTimeoutException){
            AppUtils.showToast(enquiry, R.string.notConnect, enquiry, 1);
        } else if (t instanceof ServerError){
            AppUtils.showToast(enquiry, R.string.err_try, enquiry, 1);
        } else {
            AppUtils.showToast(enquiry, R.string.try_again, enquiry, 1);
        }

    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {

        GovernmentServicesEnquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null){

            BillInquiryResponse billDetails = response.body();
            String responseStatus = billDetails.getStatus();
            String message = billDetails.getMessage();

            if (responseStatus.equals("Success")){

                // On success the enquiry button stays unclickable, since the user moves on to the
                // pay screen.
                Intent intent = new Intent(enquiry, GovernmentServicesPay.class);
                // The whole response object is put under "BillDetails". The entered number,
                // service name and service ID go under their own keys for the pay screen.
                intent.putExtra("BillDetails", billDetails);
                intent.putExtra("number", GovernmentServicesEnquiry.getEnteredNumber(enquiry));
                intent.putExtra("ServiceName", GovernmentServicesEnquiry.getServiceName(enquiry));
                intent.putExtra("ServiceID", GovernmentServicesEnquiry.getServiceId(enquiry));
                enquiry.startActivity(intent);

            } else {

                // an expired session key sends the user back to login
                if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(message)){
                    // The message must equal the literal exactly, trailing space included. Because
                    // the literal comes first, a null message simply fails the match.
                    GovernmentServicesEnquiry.getServiceInfo(enquiry).clearSession();
                    Intent intent = new Intent(enquiry, Login.class);
                    // NEW_TASK together with CLEAR_TASK empties the task before Login starts, so
                    // back navigation cannot return to the payment screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    enquiry.startActivity(intent);
                } else {
                    GovernmentServicesEnquiry.getEnquiryButton(enquiry).setClickable(true);
                    Toast.makeText(enquiry, message, 0).show();
                }

            }

        } else {
            GovernmentServicesEnquiry.getEnquiryButton(enquiry).setClickable(true);
            AppUtils.showToast(enquiry, R.string.pleaseTryagain, enquiry, 1);
        }

    }
}
