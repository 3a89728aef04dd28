/*
 * Receives the reply to the death-certificate payment request and decides the screen's next step.
 * Every outcome first dismisses the progress box. A Success shows a paid toast and then either
 * prints over wireless or loads paired bluetooth devices, depending on the stored key. An
 * invalid-secret-key error clears the session and restarts at Login. Any other reply re-enables
 * the send button and shows a message.
 */
package app.printing;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeathCertificatePayCallback implements Callback<PaymentResponse> {

    public final DeathCertificateFragment fragment;

    public DeathCertificatePayCallback(DeathCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        DeathCertificateFragment.getProgress(fragment).progressDialogBox.dismiss();
        // The button is re-enabled so the user can retry the payment after a call that never got a
        // reply.
        DeathCertificateFragment.getSendButton(fragment).setClickable(true);
        // Failures are told apart only by throwable type. A socket timeout shows notConnect, a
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
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        DeathCertificateFragment.getProgress(fragment).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();

            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // If the key is neither wireless nor bluetooth, only the toast appears. On every
                // Success path the send button stays unclickable.
                if (DeathCertificateFragment.getUserKey(fragment).equals("wireless"))
                    DeathCertificateFragment.startPrintCertificate(fragment);
                else {
                    if (DeathCertificateFragment.getUserKey(fragment).equals("bluetooth"))
                        fragment.loadPairedDevices();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // This branch is reached only when the message matches the literal exactly,
                // trailing space included. Any other Error text is shown by the generic branch
                // below.
                DeathCertificateFragment.getSession(fragment).clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // Clearing the task means Back cannot return to this screen after signing in
                // again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                DeathCertificateFragment.getSendButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, message, 0);
            }
        } else {
            // A non-2xx status or an empty body lands here and only allows a retry.
            DeathCertificateFragment.getSendButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.pleaseTryagain, fragment.getActivity(), 1);
        }
    }
}
