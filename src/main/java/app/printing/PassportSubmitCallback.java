/*
 * Handles the reply to the passport submit request, which returns bill details. Every outcome
 * dismisses the progress box first. On Success it copies the bill, service cost, commission, total
 * and reference into the fragment and opens the details dialog. An invalid-secret-key error clears
 * the session and returns to Login. Any other reply re-enables the done button and shows a toast.
 */
package app.printing;

import com.android.volley.ServerError;
import android.content.Intent;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import app.model.bill.BillInquiryResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassportSubmitCallback implements Callback<BillInquiryResponse> {

    public final PassportFragment fragment;

    public PassportSubmitCallback(PassportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        PassportFragment.getProgress(fragment).progressDialogBox.dismiss();
        // The done button is released so the form can be resent after a call that produced no
        // reply.
        PassportFragment.getDoneButton(fragment).setClickable(true);
        // Failures are sorted only by throwable type. A timeout shows notConnect, a ServerError
        // shows err_try, and anything else shows try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(), 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(), 1);
        } else {
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(), 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        PassportFragment.getProgress(fragment).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();

            if (status.equals("Success")) {
                // The values are stored as the response returns them, with no checks on them here.
                PassportFragment.setBill(fragment, response.body().getBill());
                PassportFragment.setServiceCost(fragment, response.body().getServiceCost());
                PassportFragment.setCommission(fragment, response.body().getCommission());
                PassportFragment.setTotalCost(fragment, response.body().getTotalCost());
                // All fields are set before openDetailsDialog, which comes last so it sees the full
                // bill.
                PassportFragment.setReference(fragment, response.body().getReference());
                PassportFragment.openDetailsDialog(fragment);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The comparison is exact, trailing space included. Only this Error message ends
                // the session; other messages are shown as a toast below.
                PassportFragment.getSessionStore(fragment).clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // CLEAR_TASK with NEW_TASK removes this screen from the back stack before Login
                // shows.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                // The done button stays locked after Success and session expiry, and is released
                // only on this path and on the unsuccessful-response path.
                PassportFragment.getDoneButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, message, 0);
            }
        } else {
            // A non-2xx status or an empty body is reported as a lost internet connection.
            PassportFragment.getDoneButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
        }
    }
}
