/*
 * Retrofit callback for the payment request of ExtractSuccessFragment. Both paths first dismiss
 * the progress dialog. On "Success" it stores the operation number, shows a toast and prints by
 * the method held in the fragment's session key. An invalid-key error clears the stored session
 * and opens login. Any other outcome re-enables the send button and shows a message.
 */
package app.printing;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import common.net.ApiException;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TPaymentResultCallback implements Callback<PaymentResponse> {

    public final ExtractSuccessFragment owner;

    public TPaymentResultCallback(ExtractSuccessFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
        ExtractSuccessFragment.getSendButton(owner).setClickable(true);
        // Timeouts show notConnect, ApiException shows err_try, and every other throwable shows
        // try_again.
        if ((t instanceof SocketTimeoutException))
            AppUtils.showToast(owner, R.string.notConnect, owner.getActivity(),Toast.LENGTH_LONG);
        else if ((t instanceof ApiException))
            AppUtils.showToast(owner, R.string.err_try, owner.getActivity(),Toast.LENGTH_LONG);
        else
            AppUtils.showToast(owner, R.string.try_again, owner.getActivity(),Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
        // A non-2xx status or an empty body goes to the retry toast at the end.
        if ((response.isSuccessful()) && (response.body() != null)) {


            String s = response.body().getStatus();
            String s2 = response.body().getMessage();
            // Only the exact, case-sensitive status "Success" is treated as paid.
            if (s.equals("Success")) {

                // The operation number is stored before printing starts, so both print paths can
                // use it.
                ExtractSuccessFragment.setOperationNumber(owner, response.body().getOperationNumber());

                Toast.makeText(owner.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // Print the receipt on the built-in printer or over Bluetooth.
                if ((ExtractSuccessFragment.getSessionKey(owner).equals("wireless"))) {

                    // A session key other than "wireless" or "bluetooth" prints nothing and leaves
                    // the send button locked.
                    ExtractSuccessFragment.runPrintReceipt(owner);

                } else if ((ExtractSuccessFragment.getSessionKey(owner).equals("bluetooth"))) {

                    // This only lists paired devices; TPrinterSelectListener starts printing after
                    // the user picks one.
                    owner.showPairedDevices();

                }


            } else {
                // The message must match this literal exactly, trailing space included; anything
                // else is shown as a normal error.
                if ((s.equals("Error")) && ("Invalied SecretKey ".equals(s2))) {

                    // The session is no longer valid: clear it and go back to the login screen.
                    ExtractSuccessFragment.getSessionStore(owner).clearSession();

                    Intent i = new Intent(owner.getActivity(), Login.class);
                    // Clearing the task keeps Back from returning into the ended session.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.startActivity(i);

                } else {
                    ExtractSuccessFragment.getSendButton(owner).setClickable(true);
                    // The server's message text is shown directly.
                    AppUtils.showToast(owner, s2, Toast.LENGTH_SHORT);
                }
            }


        } else {
            ExtractSuccessFragment.getSendButton(owner).setClickable(true);
            AppUtils.showToast(owner, R.string.pleaseTryagain, owner.getActivity(),Toast.LENGTH_LONG);

        }
    }
}
