/*
 * Handles the reply to a payment submitted by ServicePaymentFragment. Every outcome first closes
 * the progress dialog. Success shows a toast and then prints on the built-in printer or offers
 * Bluetooth printers, depending on the stored printer name. An invalid secret key ends the session
 * and restarts at login. Other errors make the send button clickable again so the user can retry.
 */
package app.printing;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback4 implements Callback<PaymentResponse> {
    public final ServicePaymentFragment fragment;

    public PaymentCallback4(ServicePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // The send button is unlocked on any transport failure, because no payment result was
        // received.
        ServicePaymentFragment.getLoadingIndicator(fragment).progressDialogBox.dismiss();
        ServicePaymentFragment.getSendButton(fragment).setClickable(true);
        // A timeout, an ApiException and any other failure each get their own message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(),1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(),1);
        } else {
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(),1);
        }

    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        ServicePaymentFragment.getLoadingIndicator(fragment).progressDialogBox.dismiss();
        // A non-2xx reply or an empty body falls to the final branch.
        if (response.isSuccessful() && response.body() != null) {

            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // A printer name that is neither wireless nor bluetooth prints nothing. On success
                // the send button stays locked, so the paid transaction cannot be sent again.
                if (ServicePaymentFragment.getPrinterName(fragment).equals("wireless")) {
                    ServicePaymentFragment.callPrintReceipt(fragment);
                } else if (ServicePaymentFragment.getPrinterName(fragment).equals("bluetooth")) {
                    fragment.showPairedDevices();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                ServicePaymentFragment.getPreferences(fragment).clearSession();
                Intent LoginActivityIntent = new Intent(fragment.getActivity(), Login.class);
                // Clearing the task means Back cannot return to screens that still hold the
                // cleared session.
                LoginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(LoginActivityIntent);
            } else {
                // The server's own message is shown, and the button is unlocked for another
                // attempt.
                ServicePaymentFragment.getSendButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, message, 0);
            }
        } else {
            ServicePaymentFragment.getSendButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.pleaseTryagain, fragment.getActivity(),1);
        }

    }
}
