package app.payment.listeners;

import android.content.Intent;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import common.net.ApiException;
import credit.CostReturn;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the fee lookup that runs before a financial transaction is confirmed. It
 * dismisses the loading dialog on every outcome, and the pay button is re-enabled only when the
 * request or response fails.
 */
public class FinancialTransactionTokenCallback implements Callback<CostReturn>{
    public final FinancialTransaction activity;

    public FinancialTransactionTokenCallback(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CostReturn> call, Throwable t) {
        FinancialTransaction.getLoadingDialog(activity).progressDialogBox.dismiss();
        FinancialTransaction.getPayButton(activity).setClickable(true);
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
        FinancialTransaction.getLoadingDialog(activity).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // Any other status is an error: the pay button is enabled again and a retry
                // message shown. The cost handling runs only when reading or comparing the status
                // throws, for example when the status is null.
                if (response.body().getStatus().equals("tookeen not found"))
                {
                    FinancialTransaction.getServiceInfo(activity).clearSession();
                    Intent intent = new Intent(activity, Login.class);
                    // These flags clear the task, so the user cannot navigate back into the
                    // payment screen after the token is rejected.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    FinancialTransaction.getPayButton(activity).setClickable(true);
                    AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
                }
            }catch (Exception ex){
                // Any failure reading the status falls through to the cost handling below
                FinancialTransaction.setServiceFee(activity, Double.valueOf(response.body().getCost()));
                FinancialTransaction.setCommission(activity, Double.valueOf(response.body().getReturns()));
                // The total is the service fee plus the entered amount. The commission is not
                // included, so a fee of 5 and an amount of 100 give a total of 105. An amount text
                // that is not numeric turns the button back on and asks for a valid amount.
                double amount;
                try {
                    amount = Double.parseDouble(FinancialTransaction.getAmount(activity));
                } catch (NumberFormatException notNumber) {
                    FinancialTransaction.getPayButton(activity).setClickable(true);
                    AppUtils.showToast(activity, R.string.enterValidAmount, activity, 1);
                    return;
                }
                FinancialTransaction.setTotalCost(activity, FinancialTransaction.getServiceFee(activity) + amount);
                FinancialTransaction.showPaymentDialog(activity);
            }
        } else {
            FinancialTransaction.getPayButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
