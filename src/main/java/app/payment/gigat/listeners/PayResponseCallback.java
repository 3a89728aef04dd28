/*
 * Handles the payment request that AddGigatPay sends. Both callbacks dismiss the loading dialog
 * that PayClickListener created. On Success it shows a paid toast and stores the returned charge
 * number. It then prints through the wireless path or, for bluetooth, lists the paired devices so
 * PrinterDeviceListener can connect. An Error with the exact secret-key message clears the session
 * and opens Login; other outcomes unlock the pay button for a retry.
 */
package app.payment.gigat.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import com.android.volley.ServerError;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResponseCallback implements Callback<PaymentResponse> {

    private final AddGigatPay pay;

    public PayResponseCallback(AddGigatPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // The pay button stays locked on the Success path and on the Login redirect; it is
        // unlocked only here and in the two retry branches below.
        pay.getPayButton().setClickable(true);
        pay.getLoadingHelper().progressDialogBox.dismiss();
        // not reach server
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(pay,R.string.notConnect,pay,1);
        }
        else if (t instanceof ServerError) {
            AppUtils.showToast(pay,R.string.err_try,pay,1);
        }
        else {
            AppUtils.showToast(pay,R.string.try_again,pay,1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        pay.getLoadingHelper().progressDialogBox.dismiss();
        String status, message;
        PaymentResponse payBillResponse;
        if(response.isSuccessful() && response.body() != null){
            payBillResponse = response.body();
            status = payBillResponse.getStatus();
            message = payBillResponse.getMessage();
            if (status.equals("Success")) {
                Toast.makeText(pay,R.string.paiddone,Toast.LENGTH_LONG).show();
                // The charge number is set before printReceipt or findPairedDevices runs, so the
                // value is on the screen by the time either print path starts.
                pay.setChargeNumber(payBillResponse.getChargeNumber());
                // A posId other than wireless or bluetooth completes the payment with no print
                // step.
                if (pay.getPosId().equals("wireless")){
                    pay.printReceipt();
                }
                else if (pay.getPosId().equals("bluetooth")){
                    pay.findPairedDevices();
                }
            } else if(status.equals("Error") && "Invalied SecretKey ".equals(message)){
                pay.getPrefs().clearSession();
                Intent i = new Intent(pay,Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(i);
            } else {
                pay.getPayButton().setClickable(true);
                Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
            }
        } else{
            pay.getPayButton().setClickable(true);
            AppUtils.showToast(pay,R.string.pleaseTryagain,pay,1);
        }
    }
}
