/*
 * Handles the outcome of the payment request. Both callbacks first close the progress dialog. A
 * successful result records the returned data and prompts for printing. An invalid-key error
 * clears the session and opens Login. Every other path re-enables the pay button that
 * PayButtonClick locked and shows a toast.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.widget.Toast;

import common.net.ApiException;
import common.util.AppUtils;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback implements Callback<PaymentResponse> {
    private final PaymentOnlinePayment activity;

    public PaymentResponseCallback(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        PaymentOnlinePayment.getDialogHelper(activity).progressDialogBox.dismiss();
        // Make the Pay Button Clickable again
        PaymentOnlinePayment.getPayButton(activity).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(activity, R.string.err_try, activity, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // in this method we Check the response code.
        PaymentOnlinePayment.getDialogHelper(activity).progressDialogBox.dismiss();
        // Only a 2xx response with a non-null body is parsed. An HTTP error code or an empty body
        // falls through to the final else.
        if((response.isSuccessful()) && (response.body()!=null)) {

            String statusResponse = response.body().getStatus();
            String message = response.body().getMessage();

            if (statusResponse.equals("Success")) {
                // A transaction ID is stored only for service IDs 365, 366 and 367. For those, a
                // transaction ID of exactly Direct also copies the card and serial numbers and
                // enables the card. For example, service 366 returning Direct sets all four
                // values.
                if (PaymentOnlinePayment.getServiceId(activity).equals("366") ||
                        PaymentOnlinePayment.getServiceId(activity).equals("367") ||
                        PaymentOnlinePayment.getServiceId(activity).equals("365")) {
                    PaymentOnlinePayment.setTransactionId(activity, response.body().getTransactionId());
                    if (PaymentOnlinePayment.getTransactionId(activity).equals("Direct")) {
                        PaymentOnlinePayment.setCardNumber(activity, response.body().getCardNumber());
                        PaymentOnlinePayment.setSerialNumber(activity, response.body().getSerialNumber());
                        PaymentOnlinePayment.setCardEnabled(activity, true);
                    }
                }
                // The operation number is stored for every successful service before promptPrint
                // runs, so it is already set when printing is offered. The pay button stays locked
                // on this path.
                PaymentOnlinePayment.setOperationNumber(activity, response.body().getOperationNumber());
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();

                PaymentOnlinePayment.promptPrint(activity);
            } else if (statusResponse.equals("Error") && "Invalied SecretKey ".equals(message)) {
                PaymentOnlinePayment.getUserInfo(activity).clearSession();
                Intent i = new Intent(activity, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } else {
                // Any other status, including Error with a different message, shows the server's
                // message text unchanged.
                Toast.makeText(activity, message , Toast.LENGTH_SHORT).show();
                // If was there an error we need to Enable the PayButton again to pay again
                PaymentOnlinePayment.getPayButton(activity).setClickable(true);
            }
        } else {
            // Enable the PayButton to pay again
            PaymentOnlinePayment.getPayButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, Toast.LENGTH_LONG);
        }

    }
}
