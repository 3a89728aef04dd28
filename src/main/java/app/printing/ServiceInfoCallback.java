/*
 * Handles the fee inquiry reply for ServicePaymentFragment. Success copies the bill amount,
 * service cost, commission, total and send flag into the fragment and then opens the service
 * dialog that displays them. An invalid secret key clears the session and restarts at login. Other
 * failures close the progress dialog, unlock the done button and show a message.
 */
package app.printing;

import android.content.Intent;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceInfoCallback implements Callback<BillInquiryResponse> {
    public final ServicePaymentFragment fragment;

    public ServiceInfoCallback(ServicePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        ServicePaymentFragment.getLoadingIndicator(fragment).progressDialogBox.dismiss();
        // The done button is unlocked here, so the inquiry can be retried after a timeout or other
        // transport error.
        ServicePaymentFragment.getDoneButton(fragment).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(),1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(),1);
        } else {
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(),1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        ServicePaymentFragment.getLoadingIndicator(fragment).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            // Status Success takes this branch, and the values below are copied in the order
            // shown.
            if (status.equals("Success")) {
                ServicePaymentFragment.setBillAmount(fragment, response.body().getBillAmount());
                ServicePaymentFragment.setServiceCost(fragment, response.body().getServiceCost());
                ServicePaymentFragment.setCommission(fragment, response.body().getCommission());
                ServicePaymentFragment.setTotalCost(fragment, response.body().getTotalCost());
                ServicePaymentFragment.setSendEnabled(fragment, response.body().isSendEnabled());
                // The dialog is opened only after all five setters have run, because it reads
                // those values, including the send flag that decides whether its send button
                // shows.
                ServicePaymentFragment.callShowServiceDialog(fragment);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                ServicePaymentFragment.getPreferences(fragment).clearSession();
                Intent LoginActivityIntent = new Intent(fragment.getActivity(), Login.class);
                LoginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(LoginActivityIntent);
            } else {
                ServicePaymentFragment.getDoneButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, message, 0);
            }
        } else {
            // A non-2xx reply or an empty body shows the no-internet message rather than a server
            // message.
            ServicePaymentFragment.getDoneButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(),0);
        }
    }
}
