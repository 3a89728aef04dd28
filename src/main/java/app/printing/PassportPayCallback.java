/*
 * Receives the reply to the passport payment request. Every outcome dismisses the progress box. A
 * Success shows a paid toast and then prints at once over wireless or searches for paired
 * bluetooth printers, depending on the session key. An invalid-secret-key error clears the session
 * and restarts at Login. Any other reply re-enables the send button and shows a message.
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

public class PassportPayCallback implements Callback<PaymentResponse> {

    public final PassportFragment fragment;

    public PassportPayCallback(PassportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // The button is released so the payment can be retried after a call that got no reply.
        PassportFragment.getSendButton(fragment).setClickable(true);
        PassportFragment.getProgress(fragment).progressDialogBox.dismiss();
        // The toast is chosen by throwable type only. A timeout shows notConnect, a ServerError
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
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        PassportFragment.getProgress(fragment).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();

            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // If the key matches neither value, nothing happens after the toast. On Success
                // the send button stays unclickable.
                if (PassportFragment.getSessionKey(fragment).equals("wireless"))
                    PassportFragment.printReceiptNow(fragment);
                else if (PassportFragment.getSessionKey(fragment).equals("bluetooth"))
                    fragment.findPairedPrinters();
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // This runs only when the message equals the literal exactly, trailing space
                // included. Other Error messages reach the generic branch.
                PassportFragment.getSessionStore(fragment).clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // The flags clear the task, so Back cannot lead back to this screen after signing
                // in.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                PassportFragment.getSendButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, message, 0);
            }
        } else {
            // A non-2xx status or a missing body only re-enables the button and asks the user to
            // try again.
            PassportFragment.getSendButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.pleaseTryagain, fragment.getActivity(), 1);
        }
    }
}
