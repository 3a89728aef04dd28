/*
 * Handles the reply to the payment request started by PayClickListener. The progress dialog is
 * dismissed first in every case. The pay button is turned back on in each branch that keeps the
 * user on the pay screen to try again. On Success the operation number is stored and the receipt
 * goes out directly or through a paired Bluetooth device, as the account token says; a rejected
 * session key logs out.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResponseCallback implements Callback<PaymentResponse> {

    public final BeinSportPay pay;

    public PayResponseCallback(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // On a network-level failure the button is unlocked before the message is shown, so the
        // user can retry at once.
        BeinSportPay.getPayButton(pay).setClickable(true);
        BeinSportPay.getProgressHelper(pay).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(pay, R.string.notConnect, pay, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(pay, R.string.err_try, pay, 1);
        } else {
            AppUtils.showToast(pay, R.string.try_again, pay, 1);
        }

    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        BeinSportPay.getProgressHelper(pay).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String msg = response.body().getStatus();
            String err = response.body().getMessage();

            // The pay button is not re-enabled on success. An account token other than wireless or
            // bluetooth shows the paid message but prints nothing.
            if (msg.equals("Success")) {
                // The operation number is stored before either print path runs.
                BeinSportPay.setOperationNumber(pay, response.body().getOperationNumber());
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // print the receipt the way the account is set up for
                if (BeinSportPay.getAccountToken(pay).equals("wireless"))
                    BeinSportPay.printReceiptFor(pay);
                else if (BeinSportPay.getAccountToken(pay).equals("bluetooth"))
                    pay.loadPairedDevices();
            } else if (msg.equals("Error") && "Invalied SecretKey ".equals(err)) {
                // the server rejected the session key: log out and return to login
                BeinSportPay.getSessionHelper(pay).clearSession();
                // Login starts in a new task with the old task cleared, so back does not return to
                // the pay screen.
                Intent i = new Intent(pay, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pay.startActivity(i);
            } else {
                BeinSportPay.getPayButton(pay).setClickable(true);
                Toast.makeText(pay, err, Toast.LENGTH_SHORT).show();
            }
        } else {
            BeinSportPay.getPayButton(pay).setClickable(true);
            AppUtils.showToast(pay, R.string.pleaseTryagain, pay, 1);
        }
    }
}
