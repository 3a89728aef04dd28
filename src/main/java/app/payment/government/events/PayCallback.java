/*
 * Handles the reply to a payment request sent from GovernmentServicesPay. The progress dialog is
 * dismissed on every outcome. A "Success" body shows a long toast, stores the operation number on
 * the screen, and then prints a receipt by one of two routes. An "Error" status with the
 * secret-key message clears the session and goes to Login, and any other outcome re-enables the
 * pay button that PayClickListener disabled.
 */
package app.payment.government.events;

import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.PaymentResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayCallback implements Callback<PaymentResponse> {

    public final GovernmentServicesPay pay;
    public PayCallback(GovernmentServicesPay pay){
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {

        GovernmentServicesPay.getDialogHelper(pay).progressDialogBox.dismiss();
        GovernmentServicesPay.getPayButton(pay).setClickable(true);

        if (t instanceof SocketTimeoutException){
            AppUtils.showToast(pay, R.string.notConnect, pay, 1);
        } else if (t instanceof ServerError){
            AppUtils.showToast(pay, R.string.err_try, pay, 1);
        } else {
            AppUtils.showToast(pay, R.string.try_again, pay, 1);
        }

    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

        GovernmentServicesPay.getDialogHelper(pay).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null){

            String status = response.body().getStatus();
            String message = response.body().getMessage();

            if (status.equals("Success")){
                Toast.makeText(pay, R.string.paiddone, 1).show();
                // The operation number is set on the screen before either print route runs.
                GovernmentServicesPay.setOperationNumber(pay, response.body().getOperationNumber());
                // the receipt goes to the built-in printer or to a paired bluetooth one
                if (GovernmentServicesPay.getOperatorName(pay).equals("wireless")){
                    GovernmentServicesPay.runPrintReceipt(pay);
                } else if (GovernmentServicesPay.getOperatorName(pay).equals("bluetooth")){
                    // An operator name other than these two prints nothing, and on success the pay
                    // button stays unclickable.
                    pay.findPairedDevices();
                }
            } else {

                // The message is matched exactly, trailing space included; the literal comes
                // first, so a null message just fails the test.
                if (status.equals("Error") && "Invalied SecretKey ".equals(message)){
                    GovernmentServicesPay.getUserInfo(pay).clearSession();
                    Intent intent = new Intent(pay, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    pay.startActivity(intent);
                } else {
                    GovernmentServicesPay.getPayButton(pay).setClickable(true);
                    Toast.makeText(pay, message, 0).show();
                }

            }

        } else {
            GovernmentServicesPay.getPayButton(pay).setClickable(true);
            AppUtils.showToast(pay, R.string.pleaseTryagain, pay, 1);
        }

    }
}
