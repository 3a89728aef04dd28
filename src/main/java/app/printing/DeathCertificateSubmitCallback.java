/*
 * Handles the reply to the death-certificate submit request, which returns bill details. Every
 * outcome dismisses the progress box first. On Success it copies the bill, service cost,
 * commission, total and a send flag into the fragment, then opens the service dialog. An
 * invalid-secret-key error clears the session and returns to Login. Any other reply re-enables the
 * done button and shows a toast.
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

public class DeathCertificateSubmitCallback implements Callback<BillInquiryResponse> {

    public final DeathCertificateFragment fragment;

    public DeathCertificateSubmitCallback(DeathCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        DeathCertificateFragment.getProgress(fragment).progressDialogBox.dismiss();
        // The button is released so the form can be submitted again after a call that produced no
        // reply.
        DeathCertificateFragment.getDoneButton(fragment).setClickable(true);
        // Failures are classified only by throwable type. A timeout shows notConnect, a
        // ServerError shows err_try, and anything else shows try_again.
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
        DeathCertificateFragment.getProgress(fragment).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();

            if (status.equals("Success")) {
                // The fields must be set before the service dialog reads them.
                DeathCertificateFragment.setBillAmount(fragment, response.body().getBill());
                DeathCertificateFragment.setServiceCost(fragment, response.body().getServiceCost());
                DeathCertificateFragment.setCommission(fragment, response.body().getCommission());
                DeathCertificateFragment.setTotalCost(fragment, response.body().getTotalCost());
                // The server's flag is stored without any check. The dialog that opens next reads
                // it from the fragment.
                DeathCertificateFragment.setSendEnabled(fragment, response.body().isSendEnabled());
                DeathCertificateFragment.openServiceDialog(fragment);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The message is compared exactly, trailing space included. Only that Error text
                // ends the session; any other text goes to the branch below.
                DeathCertificateFragment.getSession(fragment).clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // CLEAR_TASK with NEW_TASK drops the current task, so Back does not return here
                // after login.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                // The done button is released only on non-Success paths. After Success it stays
                // locked while the service dialog is shown.
                DeathCertificateFragment.getDoneButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, message, 0);
            }
        } else {
            // A non-2xx status or an empty body is reported as no internet, whereas the pay
            // callback shows a generic retry message instead.
            DeathCertificateFragment.getDoneButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
        }
    }
}
