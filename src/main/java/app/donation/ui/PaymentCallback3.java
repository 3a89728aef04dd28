/*
 * Retrofit hands DonationFragment's payment outcome to this callback after
 * RetryConnectClickListener has locked the send button and submitted the payment. Every path first
 * dismisses the progress dialog. The send button becomes clickable again after a failure or a
 * non-success reply, but stays locked after a successful payment and after the expired-key logout.
 */
package app.donation.ui;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;
import common.net.ApiException;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles DonationFragment's payment reply: on success it keeps the operation number and prints
 * the receipt on the printer type of the session ("wireless" built-in, "bluetooth" paired).
 */
public class PaymentCallback3 implements Callback<PaymentResponse> {
    public final DonationFragment owner;

    public PaymentCallback3(DonationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        owner.getSendButton().setClickable(true);
        owner.getProgressHolder().progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(owner, R.string.notConnect, owner.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(owner, R.string.err_try, owner.getActivity(), Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(owner, R.string.try_again, owner.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        owner.getProgressHolder().progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The operation number is kept on the fragment before either print route starts.
                owner.operationNumber = response.body().getOperationNumber();
                Toast.makeText(owner.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // accountId holds the session's printer type. "wireless" prints at once, and
                // "bluetooth" first lists the paired devices. Any other value stops after the
                // success toast, with nothing printed.
                if (owner.accountId.equals("wireless")) {
                    owner.printReceipt();
                } else if (owner.accountId.equals("bluetooth")) {
                    owner.findPairedDevices();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                owner.getSessionStore().clearSession();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                owner.getSendButton().setClickable(true);
                AppUtils.showToast(owner, message, Toast.LENGTH_SHORT);
            }
        } else {
            owner.getSendButton().setClickable(true);
            AppUtils.showToast(owner, R.string.pleaseTryagain, owner.getActivity(), Toast.LENGTH_LONG);
        }
    }
}
