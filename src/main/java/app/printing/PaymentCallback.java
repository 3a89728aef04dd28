/*
 * Handles the pay response for ExternalDocumentFragment, and every outcome first dismisses the
 * loading dialog. On success it stores the operation number and starts printing by the path the
 * terminal id names; a secret-key error clears the session and opens Login; other errors re-enable
 * the send button and show a message.
 */
package app.printing;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* ── Callback for the pay API call ───────────────────────────── */

public class PaymentCallback implements Callback<PaymentResponse> {

    public final ExternalDocumentFragment fragment;

    public PaymentCallback(ExternalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        ExternalDocumentFragment.getLoadingDialog(fragment).progressDialogBox.dismiss();
        // A failed HTTP status or an empty body is treated like a network failure and offers a
        // retry.
        if (response.isSuccessful() && response.body() != null) {
            String responseCode = response.body().getResponseCode();
            String message      = response.body().getMessage();

            if (responseCode.equals("Success")) {
                ExternalDocumentFragment.setOperationNumber(fragment, response.body().getOperationNumber());
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // The value wireless prints at once, bluetooth first lists paired printers, and
                // any other value prints nothing after payment.
                String printerType = ExternalDocumentFragment.getTerminalId(fragment);
                if (printerType.equals("wireless")) {
                    ExternalDocumentFragment.callPrintReceipt(fragment);
                } else if (printerType.equals("bluetooth")) {
                    fragment.listPairedDevices();
                }
            } else if (responseCode.equals("Error") && "Invalied SecretKey ".equals(message)) {
                ExternalDocumentFragment.getSession(fragment).clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // CLEAR_TASK with NEW_TASK empties the back stack, so the user cannot go back into
                // the logged-out screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                // Re-enabling the send button lets the agent retry the payment.
                ExternalDocumentFragment.getSendButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, message, Toast.LENGTH_SHORT);
            }
        } else {
            ExternalDocumentFragment.getSendButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.pleaseTryagain, fragment.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        ExternalDocumentFragment.getLoadingDialog(fragment).progressDialogBox.dismiss();
        ExternalDocumentFragment.getSendButton(fragment).setClickable(true);
        // A timeout, a Volley ServerError and any other failure each get their own message, and
        // all of them re-enable sending first.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(), Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(), Toast.LENGTH_LONG);
        }
    }
}
