package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import credit.CostReturn;

/**
 * Handles the cost lookup for the entered amount: it shows the cost details or logs out.
 */
public class WePaymentBalanceCallback implements Callback<CostReturn> {

    public final WePayment payment;
    public final String amount;

    /**
     * amount is the text the user entered and must parse as a double.
     */
    public WePaymentBalanceCallback(WePayment payment,String amount){
        this.payment = payment;
        this.amount = amount;
    }

    @Override
    public void onFailure(Call<CostReturn> call, Throwable t) {
        // On failure the input and submit button are unlocked so that the user can retry.
        WePayment.getLoader(payment).progressDialogBox.dismiss();
        WePayment.getSubmitButton(payment).setClickable(true);
        WePayment.getAmountInput(payment).setEnabled(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(this.payment, R.string.notConnect,this.payment, Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(this.payment, R.string.err_try,this.payment, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(this.payment, R.string.try_again,this.payment, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<CostReturn> call, Response<CostReturn> response) {
        WePayment.getLoader(payment).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // a missing status throws, which leads to the cost details below
            try {
                String status = response.body().getStatus();
                // Only this exact status ends the session and goes to login.
                if (status.equals("tookeen not found")) {
                    WePayment.getSessionHelper(this.payment).clearSession();
                    Intent intent = new Intent(this.payment, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.payment.startActivity(intent);
                }
            } catch (Exception e) {
                double cost = response.body().getCost();
                double returns = response.body().getReturns();
                // The payable total is the amount plus the cost, for example 10 + 1.5 = 11.5. It
                // is stored as text such as "11.5".
                double payable = Double.parseDouble(this.amount) + cost;
                WePayment.setPayable(this.payment, payable + "");
                WePayment.setAmount(this.payment, this.amount);
                WePayment.setCommission(this.payment, returns + "");
                WePayment.getCreditView(this.payment).setText(WePayment.getCredit(this.payment));
                WePayment.getCostView(this.payment).setText(cost + "");
                WePayment.getAmountView(this.payment).setText(WePayment.getAmount(this.payment) + "");
                WePayment.getPayableView(this.payment).setText(WePayment.getPayable(this.payment) + "");
                WePayment.getResultLayout(this.payment).setVisibility(View.VISIBLE);
                WePayment.getSubmitButton(this.payment).setVisibility(View.GONE);
                // The session balance must parse as a double, or the exception escapes this catch.
                double credit = Double.parseDouble(WePayment.getSessionHelper(this.payment).getCredit());
                // A credit of exactly "0" hides the connect button. A credit written as "0.0" goes
                // to the comparison below instead.
                if (WePayment.getCredit(this.payment).equals("0")) {
                    WePayment.getConnectButton(this.payment).setVisibility(View.GONE);
                } else {
                    // The balance must be strictly greater than the credit. When they are equal,
                    // only the not-enough-credit message is shown.
                    if (credit > Double.parseDouble(WePayment.getCredit(this.payment))) {
                        WePayment.getConnectButton(this.payment).setVisibility(View.VISIBLE);
                    } else {
                        AppUtils.showToast(this.payment, R.string.notenough_credit,this.payment, Toast.LENGTH_SHORT);
                    }
                }
            }
        } else {
            WePayment.getSubmitButton(this.payment).setClickable(true);
            WePayment.getAmountInput(this.payment).setEnabled(true);
            AppUtils.showToast(this.payment, R.string.pleaseTryagain,this.payment, Toast.LENGTH_LONG);
        }
    }

}
