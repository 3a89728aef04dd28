/*
 * Handles the asynchronous reply to a bill inquiry made from BirthCertificateFragment2 and pushes
 * the results back into that fragment through its static accessors. Both callbacks dismiss the
 * fragment's loading dialog first. A "Success" reply fills the bill, cost, commission, total and
 * send-flag fields and then opens the service dialog. An invalid-key error clears the session and
 * returns to Login, and every other outcome re-enables the done button and shows a toast.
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

public class ApiResponseCallback implements Callback<BillInquiryResponse> {
    public final BirthCertificateFragment2 fragment;

    public ApiResponseCallback(BirthCertificateFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The done button is re-enabled so the user can retry after any transport failure; the
        // toast then depends on the exception type, with timeouts reported as no connection.
        BirthCertificateFragment2.getLoadingIndicator(fragment).progressDialogBox.dismiss();
        BirthCertificateFragment2.getDoneButton(fragment).setClickable(true);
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
        BirthCertificateFragment2.getLoadingIndicator(fragment).progressDialogBox.dismiss();
        // An HTTP error code and an empty body both fall to the final branch, which shows a
        // no-internet toast.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            // status must be non-null here, since equals is called on it directly.
            if (status.equals("Success")) {
                // On this path the done button is left unclickable, and all values are copied into
                // the fragment before its service dialog is requested.
                BirthCertificateFragment2.setBillText(fragment, response.body().getBill());
                BirthCertificateFragment2.setServiceCostText(fragment, response.body().getServiceCost());
                BirthCertificateFragment2.setCommissionText(fragment, response.body().getCommission());
                BirthCertificateFragment2.setTotalCostText(fragment, response.body().getTotalCost());
                BirthCertificateFragment2.setSendEnabled(fragment, response.body().isSendEnabled());
                BirthCertificateFragment2.callShowServiceDialog(fragment);

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                BirthCertificateFragment2.getSessionStore(fragment).clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // CLEAR_TASK together with NEW_TASK drops the current back stack, so back
                // navigation cannot return to the logged-out screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                BirthCertificateFragment2.getDoneButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, message, 0);
            }
        } else {
            BirthCertificateFragment2.getDoneButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
        }
    }
}
