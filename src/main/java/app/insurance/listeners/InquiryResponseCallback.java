/*
 * Receives the result of the bill inquiry started from the inquiry screen and decides where the
 * user goes next. Both callbacks first dismiss the loader dialog; failures and rejected answers
 * make the details button clickable again, since the submit listener disabled it before the
 * request. A "Success" status forwards the parsed bill to one of two payment screens together with
 * the entered number, service name and ID. An invalid-key error clears the stored session and
 * returns to the login screen.
 */
package app.insurance.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.bill.BillInquiryResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<BillInquiryResponse> {
    public final InquiryInsurances activity;

    public InquiryResponseCallback(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        InquiryInsurances.getShowDetailsButton(activity).setClickable(true);
        InquiryInsurances.getLoader(activity).progressDialogBox.dismiss();

        // A SocketTimeoutException shows the notConnect text, an ApiException err_try and any
        // other throwable try_again, all as long toasts.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(activity, R.string.notConnect, activity, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(activity, R.string.err_try, activity, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(activity, R.string.try_again, activity, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        InquiryInsurances.getLoader(activity).progressDialogBox.dismiss();

        // An HTTP error status or an empty body is treated as a retryable failure; the early
        // return keeps the code below from reading a null body.
        if (!response.isSuccessful() || response.body() == null) {
            InquiryInsurances.getShowDetailsButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, Toast.LENGTH_LONG);
            return;
        }

        BillInquiryResponse billDetails = response.body();

        String status = billDetails.getStatus();
        String message = billDetails.getMessage();
        String serviceCode = billDetails.getServiceCode();

        if (status.equals("Success")) {
            // Choose either pay_insurances activity OR masr pay insurance activity
            Intent intent = null;
            // Only service "419" answered with service code "420" opens PayMasrAlhayaInsurances;
            // for example service "419" answered with code "421" still goes to PayInsurances. The
            // details button stays disabled on this path.
            if (InquiryInsurances.getServiceId(activity).equals("419") && serviceCode.equals("420"))
                intent = new Intent(activity, PayMasrAlhayaInsurances.class);
            else
                intent = new Intent(activity, PayInsurances.class);

            intent.putExtra("BillDetails", billDetails);
            // The number the user typed, stored on the activity as the request type, travels as
            // "InsuranceNumber".
            intent.putExtra("InsuranceNumber", InquiryInsurances.getRequestType(activity));
            intent.putExtra("ServiceName", InquiryInsurances.getServiceName(activity));
            intent.putExtra("ServiceID", InquiryInsurances.getServiceId(activity));
            activity.startActivity(intent);

        } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
            // The message must equal the literal exactly, trailing space included, and putting the
            // literal first tolerates a null message. The session is cleared before Login opens
            // with NEW_TASK and CLEAR_TASK, which leaves no earlier screen to return to.
            InquiryInsurances.getDetailsHelper(activity).clearSession();
            Intent intent = new Intent(activity, Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

        } else {
            // Any other status shows the server's own message text and re-enables the button for
            // another attempt.
            InquiryInsurances.getShowDetailsButton(activity).setClickable(true);
            // API has returned an error, show message
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

    }
}
