/*
 * Retrofit hands the food-bank payment outcome to this callback after ConfirmClickListener has
 * locked the send button and sent the donation. Each path first closes the loader's progress
 * dialog. The send button is unlocked after a failure or a non-success reply, and stays locked
 * once the payment succeeds or the session is ended.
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
 * Handles the food-bank payment reply: on success it keeps the operation number and prints the
 * receipt on the printer type of the session ("wireless" built-in, "bluetooth" paired).
 */
public class PaymentResultCallback implements Callback<PaymentResponse> {
    public final PaymentFragment owner;

    public PaymentResultCallback(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        owner.sendButton.setClickable(true);
        owner.loader.progressDialogBox.dismiss();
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
        owner.loader.progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The operation number is stored on the fragment before any printing begins.
                owner.operationNumber = response.body().getOperationNumber();
                Toast.makeText(owner.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // merchantId carries the session's printer type. "wireless" prints and finishes,
                // and "bluetooth" starts pairing. Any other value stops after the success toast.
                if (owner.merchantId.equals("wireless")) {
                    owner.printReceiptAndFinish();
                } else if (owner.merchantId.equals("bluetooth")) {
                    owner.pairBluetoothPrinter();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                owner.session.clearSession();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                owner.sendButton.setClickable(true);
                AppUtils.showToast(owner, message, Toast.LENGTH_SHORT);
            }
        } else {
            owner.sendButton.setClickable(true);
            AppUtils.showToast(owner, R.string.pleaseTryagain, owner.getActivity(), Toast.LENGTH_LONG);
        }
    }
}
