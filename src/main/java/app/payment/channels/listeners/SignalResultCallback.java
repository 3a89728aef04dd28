/*
 * Handles the reply to the payment submitted from the signal screen by SignalRetryListener. Every
 * path dismisses the loader first. Success shows the paid message and restarts at home in a fresh
 * task, and a rejected session key clears the session and does the same with login. Other statuses
 * and unsuccessful replies unlock the yes button and show a message.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignalResultCallback implements Callback<PaymentResponse> {
    public final SendSignal signal;

    public SignalResultCallback(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        SendSignal.getLoader(signal).progressDialogBox.dismiss();

        // On failure only the message depends on the exception type; the yes button is left as it
        // is.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(signal, R.string.notConnect, signal, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(signal, R.string.err_try, signal, 1);
        } else {
            AppUtils.showToast(signal, R.string.try_again, signal, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        SendSignal.getLoader(signal).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String msg = response.body().getStatus();
            String err = response.body().getMessage();

            // The status is compared with exact literals. The session branch also needs the
            // message to match, trailing space included.
            if (msg.equals("Success")) {
                Toast.makeText(signal, R.string.paiddone, Toast.LENGTH_LONG).show();
                Intent i = new Intent(signal, Home2.class);
                // NEW_TASK with CLEAR_TASK leaves home as the only activity, so back does not
                // return to the bill dialog.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                signal.startActivity(i);
            } else if (msg.equals("Error") && "Invalied SecretKey ".equals(err)) {
                // the server rejected the session key: log out and return to login
                SendSignal.getToolbarHelper(signal).clearSession();
                Intent i = new Intent(signal, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                signal.startActivity(i);
            } else {
                // The yes button is unlocked here because SignalRetryListener locked it before
                // sending.
                SendSignal.getYesButton(signal).setClickable(true);
                Toast.makeText(signal, err, Toast.LENGTH_SHORT).show();
            }
        } else {
            SendSignal.getYesButton(signal).setClickable(true);
            AppUtils.showToast(signal, R.string.pleaseTryagain, signal, 1);
        }
    }
}
