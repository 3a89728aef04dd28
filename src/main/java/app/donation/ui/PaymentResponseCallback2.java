/*
 * Handles the reply to the DonationEgyptFragment payment request. A failed call or an unusable
 * reply hides the progress box, makes the send button clickable again and shows a toast. A
 * "Success" status stores the operation number and prints the receipt on the built-in printer for
 * user code "wireless" or opens the paired-printer list for "bluetooth"; any other code prints
 * nothing. An "Error" status with the exact secret-key message clears the session and returns to
 * Login.
 */
package app.donation.ui;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback2 implements Callback<PaymentResponse> {
    public final DonationEgyptFragment host;

    public PaymentResponseCallback2(DonationEgyptFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        DonationEgyptFragment.getSendButton(host).setClickable(true);
        DonationEgyptFragment.getLoadingDialog(host).progressDialogBox.dismiss();
        // A timeout, the ServerError type and any other failure each get their own message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(host, R.string.notConnect, host.getActivity(), 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(host, R.string.err_try, host.getActivity(), 1);
        } else {
            AppUtils.showToast(host, R.string.try_again, host.getActivity(), 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // Progress is hidden on every reply before any branching, so no path leaves it showing.
        DonationEgyptFragment.getLoadingDialog(host).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                DonationEgyptFragment.setOperationNumber(host, response.body().getOperationNumber());
                Toast.makeText(host.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // The user code is compared exactly, so a value other than these two skips
                // printing while still showing the paid toast.
                if (DonationEgyptFragment.getUserCode(host).equals("wireless")) {
                    DonationEgyptFragment.callPrintReceipt(host);
                } else if (DonationEgyptFragment.getUserCode(host).equals("bluetooth")) {
                    host.scanPairedDevices();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                DonationEgyptFragment.getUserPrefs(host).clearSession();
                Intent intent = new Intent(host.getActivity(), Login.class);
                // These flags drop the existing task, so Back cannot return to the screens of the
                // cleared session.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(intent);
            } else {
                DonationEgyptFragment.getSendButton(host).setClickable(true);
                AppUtils.showToast(host, message, 0);
            }
        } else {
            DonationEgyptFragment.getSendButton(host).setClickable(true);
            AppUtils.showToast(host, R.string.pleaseTryagain, host.getActivity(), 1);
        }
    }
}
