/*
 * Handles the server's answer to a WePayment payment submission, reading and updating the screen
 * only through its static accessors. The progress dialog is hidden first on every path. On success
 * the operation number is stored before the receipt is produced, either by wireless printing or by
 * loading paired Bluetooth devices, depending on the printer type. An "Error" whose message is the
 * key-rejection text clears the session and restarts at login. Any other error message is shown as
 * a toast.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WePaymentCallback implements Callback<PaymentResponse> {

    public final WePayment payment;

    public WePaymentCallback(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(this.payment, R.string.notConnect,this.payment, Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(this.payment, R.string.err_try,this.payment, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(this.payment, R.string.try_again,this.payment, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                String state = response.body().getStatus();
                // A status other than "Success" or "Error" ends with only the dialog hidden. No
                // path here re-enables the pay button that WePaymentConnectClickListener disabled.
                if (state.equals("Success")) {
                    WePayment.setOperationNumber(this.payment, response.body().getOperationNumber());
                    WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
                    Toast.makeText(this.payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                    // A printer type other than "wireless" or "bluetooth" skips the receipt step,
                    // while the operation number is still stored.
                    if (WePayment.getPrinterType(this.payment).equals("wireless"))
                        WePayment.runPrintReceipt(this.payment);
                    else if (WePayment.getPrinterType(this.payment).equals("bluetooth"))
                        this.payment.loadPairedDevices();
                } else if (state.equals("Error")) {
                    String message = response.body().getMessage();
                    // The message must match exactly, including the trailing space.
                    if ("Invalied SecretKey ".equals(message)) {
                        WePayment.getUserPrefs(this.payment).clearSession();
                        Intent intent = new Intent(this.payment, Login.class);
                        // The three flags replace the whole task with Login, so the back key
                        // cannot return to the payment screen once the session is cleared.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.payment.startActivity(intent);
                    } else {
                        Toast.makeText(this.payment, message, Toast.LENGTH_SHORT).show();
                        WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
                    }
                }
            } else {
                WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
                AppUtils.showToast(this.payment, R.string.pleaseTryagain,this.payment, Toast.LENGTH_LONG);
            }
        } else {
            WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
            AppUtils.showToast(this.payment, R.string.pleaseTryagain,this.payment, Toast.LENGTH_LONG);
        }

    }

}
