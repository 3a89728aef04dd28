/*
 * Handles the reply to a bill inquiry started from ExhaustionAbsenceInquiry. Each outcome first
 * dismisses the progress dialog that InquirySubmitClick opened. On success the returned bill is
 * passed to ExhaustionAbsencePayment, together with the national ID, service ID and service name
 * held by the inquiry screen. One specific error message ends the session and returns to Login.
 * Other failures re-enable the inquiry button, which the submit click disabled, and show a toast.
 */
package app.payment.tuition.absence;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.bill.BillInquiryResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryCallback implements Callback<BillInquiryResponse> {
    public InquiryCallback(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    public final ExhaustionAbsenceInquiry inquiry;

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The inquiry button is enabled again on failure, so the user can retry after a
        // network error.
        ExhaustionAbsenceInquiry.getDialogHelper(inquiry).progressDialogBox.dismiss();
        ExhaustionAbsenceInquiry.getInquiryButton(inquiry).setClickable(true);
        // Timeouts, ApiException and every other throwable each map to a different message
        // resource.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(inquiry, R.string.notConnect, inquiry, Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(inquiry, R.string.err_try, inquiry, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(inquiry, R.string.try_again, inquiry, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        ExhaustionAbsenceInquiry.getDialogHelper(inquiry).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse inquiryResponse = response.body();
            String Status = inquiryResponse.getStatus();
            String Error = inquiryResponse.getMessage();
            if (Status.equals("Success")) {
                // The inquiry button stays locked on this path and on the session path below,
                // since those leave the screen.
                Intent intent = new Intent(inquiry, ExhaustionAbsencePayment.class);
                // The whole response object goes in as an extra, so BillInquiryResponse must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("BillDetails", inquiryResponse);
                intent.putExtra("NationalID", ExhaustionAbsenceInquiry.getNationalId(inquiry));
                intent.putExtra("ServiceID", ExhaustionAbsenceInquiry.getServiceId(inquiry));
                intent.putExtra("ServiceName", ExhaustionAbsenceInquiry.getServiceName(inquiry));
                inquiry.startActivity(intent);
            } else if (Status.equals("Error") && "Invalied SecretKey ".equals(Error)) {
                ExhaustionAbsenceInquiry.getSessionManager(inquiry).clearSession();
                Intent intent = new Intent(inquiry, Login.class);
                // NEW_TASK together with CLEAR_TASK leaves Login as the only activity in a new
                // task, so back cannot return to the inquiry screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(intent);
            } else {
                // The button is enabled again here, on an HTTP error and on a network failure, so
                // the user can retry.
                ExhaustionAbsenceInquiry.getInquiryButton(inquiry).setClickable(true);
                Toast.makeText(inquiry, Error, Toast.LENGTH_SHORT).show();
            }
        } else {
            ExhaustionAbsenceInquiry.getInquiryButton(inquiry).setClickable(true);
            AppUtils.showToast(inquiry, R.string.pleaseTryagain, inquiry, Toast.LENGTH_LONG);
        }
    }
}
