/*
 * Handles the fee lookup for a PayEgyptBank payment and, once the fee arrives, sends the payment
 * itself. A status that can be read means no fee: "tookeen not found" clears the session and opens
 * login, and any other status shows a retry toast. The fee path runs from the catch block,
 * computes the total and passes it to submitPayment. Unlike the payment callback, this one does
 * not close the loading box at the start of a response.
 */
package app.payment.listeners;

import android.content.Intent;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import common.net.ApiException;
import credit.CostReturn;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayEgyptBankTokenCallback implements Callback<CostReturn> {
    public final PayEgyptBank activity;

    public PayEgyptBankTokenCallback(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CostReturn> call, Throwable t) {
        PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
        PayEgyptBank.getPay(activity).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<CostReturn> call, Response<CostReturn> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                // Any other status is an error and is reported as one. The cost path runs only when
                // reading or comparing the status throws.
                if (response.body().getStatus().equals("tookeen not found")) {
                    PayEgyptBank.getUser(activity).clearSession();
                    Intent intent = new Intent(activity, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    // Only this branch and the unsuccessful-reply branch close the loading box;
                    // the session branch does not.
                    PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
                    PayEgyptBank.getPay(activity).setClickable(true);
                    AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
                }
            } catch (Exception ex) {
                // Any failure reading the status falls through to the cost handling below
                PayEgyptBank.setAmount(activity, Double.valueOf(response.body().getCost()));
                // The returns value becomes the fee that is sent later as strChargesNet.
                PayEgyptBank.setFee(activity, Double.valueOf(response.body().getReturns()));
                // The account-number text is parsed and added to the cost: with a cost of 5 and
                // the text "100", the total is 105.0.
                double accountNumber = Double.parseDouble(PayEgyptBank.getAccountNumber(activity));
                PayEgyptBank.setTotalCost(activity, PayEgyptBank.getAmount(activity) + accountNumber);

                // String concatenation formats the doubles, so a total of 105 is sent as "105.0".
                String strTotal = "" + PayEgyptBank.getTotalCost(activity);
                String strChargesNet = "" + PayEgyptBank.getFee(activity);

                // The loading box stays open while the payment is submitted.
                PayEgyptBank.submitPayment(activity, strTotal, strChargesNet);
            }
        } else {
            // An unsuccessful reply or an empty body closes the loading box and re-enables the pay
            // button.
            PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
            PayEgyptBank.getPay(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
