/*
 * Handles the reply to a payment request started by the pay button. Unlike the inquiry callback,
 * the loader is not dismissed up front: on status Done it is left up while printing starts,
 * through printReceipt for a wireless printer or by offering paired devices for a Bluetooth one.
 * The stale-key logout, other statuses and failures each dismiss the loader themselves, and all of
 * them except the logout re-enable the pay button.
 */
package app.payment.performa.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;
import common.util.AppUtils;
import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback implements Callback<PaymentResponse> {
    public final PerformaPay pay;

    public PaymentResponseCallback(PerformaPay activity) {
        pay = activity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String msg = response.body().getMessage();
            if (status.equals("Done")) {
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // A printer type other than wireless or bluetooth prints nothing after the success
                // toast; both comparisons are case-sensitive.
                if (PerformaPay.getPrinterType(pay).equals("wireless")) {
                    PerformaPay.printReceipt(pay);
                } else if (PerformaPay.getPrinterType(pay).equals("bluetooth")) {
                    pay.showPairedDevices();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                // Only this exact message, trailing space included, logs out; the session is
                // cleared before Login is opened with the task emptied.
                PerformaPay.getUserPrefs(pay).clearSession();
                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The loader is dismissed before leaving for Login.
                PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
                pay.startActivity(intent);

            } else {
                // Any other status shows the server's own text and lets the user pay again.
                Toast.makeText(pay, msg, Toast.LENGTH_SHORT).show();
                PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
                PerformaPay.getPayButton(pay).setClickable(true);
            }
        } else {
            PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
            PerformaPay.getPayButton(pay).setClickable(true);
            AppUtils.showToast(pay, R.string.pleaseTryagain, pay, 1);
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        PerformaPay.getPayButton(pay).setClickable(true);
        PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
        // Timeouts, the ServerError type and anything else each map to a different retry toast.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(pay, R.string.notConnect, pay, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(pay, R.string.err_try, pay, 1);
        } else {
            AppUtils.showToast(pay, R.string.try_again, pay, 1);
        }
    }
}
