/*
 * Retrofit callback for the bill inquiry started from the inquiry screen. Each outcome first
 * dismisses the progress dialog that the submit listener created. Every path that leaves the user
 * on this screen makes the inquiry button clickable again, undoing the lock set at submit. A
 * Success status forwards the bill and the screen's number, service ID and name to the payment
 * screen. An Error with the exact secret-key message clears the session and restarts at Login, and
 * any other status shows the server's message.
 */
package app.payments.tuition.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;
import common.util.AppUtils;
import app.model.bill.BillInquiryResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the bill inquiry response: opens the payment screen, or returns
 * to Login when the secret key is rejected.
 */
public class InquiryResponseCallback implements Callback<BillInquiryResponse> {

    public final UniversityExpensesInquiry activity;

    public InquiryResponseCallback(UniversityExpensesInquiry activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The dialog read here is the one stored by InquirySubmitClickListener just before the
        // request, so it must exist before this callback runs.
        UniversityExpensesInquiry.getProgressDialog(activity).progressDialogBox.dismiss();
        // Unlocked so the user can retry after a transport failure.
        UniversityExpensesInquiry.getEnquiryButton(activity).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        UniversityExpensesInquiry.getProgressDialog(activity).progressDialogBox.dismiss();
        if (!response.isSuccessful() || response.body() == null) {
            UniversityExpensesInquiry.getEnquiryButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
            return;
        }
        BillInquiryResponse bill = response.body();
        // The status is dereferenced without a null check; a body lacking it throws.
        String status = bill.getStatus();
        String msg = bill.getMessage();
        // Matching is exact and case-sensitive. A status that is neither Success nor Error falls
        // through to the last branch and shows the message.
        if (status.equals("Success")) {
            // On this path the inquiry button stays unclickable.
            Intent paying = new Intent(activity, UniversityExpensesPay.class);
            // The whole response object travels as an extra, so BillInquiryResponse has to be
            // Serializable or Parcelable for this call to compile.
            paying.putExtra("BillDetails", bill);
            // This is the number stored by the submit listener at click time, not the field's
            // current text.
            paying.putExtra("Number", UniversityExpensesInquiry.getNationalId(activity));
            paying.putExtra("ServiceID", UniversityExpensesInquiry.getServiceId(activity));
            paying.putExtra("ServiceName", UniversityExpensesInquiry.getServiceName(activity));
            activity.startActivity(paying);
        } else if (status.equals("Error") && "Invalied SecretKey ".equals(msg)) {
            // secret key rejected: clear the session and send the user back to Login
            UniversityExpensesInquiry.getServiceInfo(activity).clearSession();
            // This branch is reached only when the message equals the literal exactly, trailing
            // space included. NEW_TASK with CLEAR_TASK makes Login the root of a fresh task, so
            // Back cannot return here.
            Intent login = new Intent(activity, Login.class);
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(login);
        } else {
            UniversityExpensesInquiry.getEnquiryButton(activity).setClickable(true);
            // The server's own message is shown verbatim.
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
