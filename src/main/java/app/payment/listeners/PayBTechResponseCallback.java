/*
 * Handles the answer to the payment request sent from the payment screen. Both callbacks first
 * dismiss the progress dialog that the submit listener opened. On success, the operation number is
 * stored and the receipt is printed, either directly or after the user picks a paired device,
 * depending on the merchant code. A rejected secret key clears the session and returns to login.
 */
package app.payment.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.util.AppUtils;
import common.net.ApiException;

public class PayBTechResponseCallback implements Callback<PaymentResponse> {
    private final PayBTech activity;

    public PayBTechResponseCallback(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        activity.getProgressHelper(activity).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        else if (t instanceof ApiException)
            AppUtils.showToast(activity, R.string.err_try, activity, 1);

        else
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        activity.getProgressHelper(activity).progressDialogBox.dismiss();
        // The body is checked because a 2xx response may still have none.
        if (response.isSuccessful() && (response.body() != null)) {

            String responseCode = response.body().getStatus();
            String responseMessage = response.body().getMessage();
            if (responseCode.equals("Success")) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The operation number is stored before any printing starts.
                activity.setOperationNumber(activity, response.body().getOperationNumber());
                // Only the exact merchant codes wireless and bluetooth lead to printing. Any other
                // value ends with just the paid toast, and the code must be non-null.
                if (activity.getMerchantCode(activity).equals("wireless")) {
                    activity.runPrintReceipt(activity);
                } else if (activity.getMerchantCode(activity).equals("bluetooth")) {
                    activity.showPairedDevices();
                }
            } else if (responseCode.equals("Error") &&
                    ("Invalied SecretKey ".equals(responseMessage))) {
                // The session store is cleared, then the login screen replaces the whole task so
                // no payment screen stays reachable with back.
                activity.getSessionStore(activity).clearSession();
                Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.Authorization.Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);
            } else {
                activity.getProgressHelper(activity).progressDialogBox.dismiss();
                // The server's own message is shown as is.
                Toast.makeText(activity, responseMessage, Toast.LENGTH_SHORT).show();
            }

        } else {
            activity.getProgressHelper(activity).progressDialogBox.dismiss();
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
