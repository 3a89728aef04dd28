/*
 * Handles the reply to the One Card payment request. Both callbacks first close the loading
 * dialog. On a network failure or an unusable reply, the pay button is re-enabled so the user can
 * retry. A "Success" status stores the operation number and either prints wirelessly or looks up
 * paired Bluetooth devices, depending on the center id. An invalid-secret-key error clears the
 * session and restarts at the login screen.
 */
package app.payment.listeners;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import app.model.PaymentResponse;
import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneCardPayCallback implements Callback<PaymentResponse> {

    public final OneCardPay activity;

    public OneCardPayCallback(final OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        OneCardPay.getLoadingDialog(activity).progressDialogBox.dismiss();
        // The submit listener locks this button before sending, so re-enabling it here allows
        // another attempt.
        OneCardPay.getPayButton(activity).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, final Response<PaymentResponse> response) {
        OneCardPay.getLoadingDialog(activity).progressDialogBox.dismiss();
        // A non-2xx reply, or one without a body, falls to the generic retry toast.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The operation number is stored before either print route runs.
                OneCardPay.setOperationNumber(activity, response.body().getOperationNumber());
                // If the center id is neither "wireless" nor "bluetooth", nothing prints and the
                // pay button stays locked.
                if (OneCardPay.getCenterId(activity).equals("wireless")) {
                    OneCardPay.runPrintReceipt(activity);
                } else if (OneCardPay.getCenterId(activity).equals("bluetooth")) {
                    activity.findPairedDevices();
                }
            } else if(status.equals("Error") && "Invalied SecretKey ".equals(message)){
                OneCardPay.getActionBarHelper(activity).clearSession();
                final Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                OneCardPay.getPayButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            OneCardPay.getPayButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
