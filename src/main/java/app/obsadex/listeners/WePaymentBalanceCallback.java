/*
 * Handles the service-cost inquiry for a bill amount entered on the WePayment screen, working only
 * through that screen's static accessors. The failure path and the error-status paths hide the
 * progress dialog and re-enable the bill field and inquiry button that
 * WePaymentSubmitClickListener locked. The cost breakdown is built inside the catch block. It
 * stores and displays the bill, the service cost and the total, hides the inquiry button, and
 * shows the pay button only when the user's credit is greater than the bill.
 */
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

public class WePaymentBalanceCallback implements Callback<CostReturn> {

    public final WePayment payment;
    /**
     * Holds the amount exactly as typed. The cost path parses it as a double to compute the total,
     * but stores and shows the text itself as the bill amount.
     */
    public final String amount;

    public WePaymentBalanceCallback(WePayment payment,String amount){
        this.payment = payment;
        this.amount = amount;
    }

    @Override
    public void onFailure(Call<CostReturn> call, Throwable t) {
        WePayment.getDialogHelper(payment).progressDialogBox.dismiss();
        WePayment.getInquiryButton(payment).setClickable(true);
        WePayment.getBillEditText(payment).setEnabled(true);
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
        WePayment.getDialogHelper(payment).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // a missing status throws, which leads to the cost details below
            try {
                String status = response.body().getStatus();
                // Only this exact status ends the session and goes to login; any other status is an
                // error, which unlocks the input and the inquiry button.
                if (status.equals("tookeen not found")) {
                    WePayment.getUserPrefs(this.payment).clearSession();
                    Intent intent = new Intent(this.payment, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.payment.startActivity(intent);
                } else {
                    WePayment.getInquiryButton(this.payment).setClickable(true);
                    WePayment.getBillEditText(this.payment).setEnabled(true);
                    AppUtils.showToast(this.payment, R.string.pleaseTryagain,this.payment, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                double cost = response.body().getCost();
                double returns = response.body().getReturns();
                // Example: amount "100" with cost 2.5 gives payable 102.5, stored as the text
                // "102.5". The returns value is stored separately as the commission and is not
                // added to the total.
                double payable = Double.parseDouble(this.amount) + cost;
                WePayment.setTotalAmount(this.payment, payable + "");
                WePayment.setBillAmount(this.payment, this.amount);
                WePayment.setCommissionCost(this.payment, returns + "");
                WePayment.getBillAmountText(this.payment).setText(WePayment.getBillAmount(this.payment));
                WePayment.getServiceCostText(this.payment).setText(cost + "");
                WePayment.getBillAmountText(this.payment).setText(WePayment.getBillAmount(this.payment) + "");
                WePayment.getTotalAmountText(this.payment).setText(WePayment.getTotalAmount(this.payment) + "");
                WePayment.getBillLayout(this.payment).setVisibility(View.VISIBLE);
                WePayment.getInquiryButton(this.payment).setVisibility(View.GONE);
                // Credit is compared with the bill alone, not with the total. A bill of exactly
                // "0" hides the pay button. Because the test is strictly greater, credit 100
                // against bill "100" leaves the pay button as it was and shows the
                // not-enough-credit toast.
                double credit = Double.parseDouble(WePayment.getUserPrefs(this.payment).getCredit());
                if (WePayment.getBillAmount(this.payment).equals("0")) {
                    WePayment.getPayButton(this.payment).setVisibility(View.GONE);
                } else {
                    if (credit > Double.parseDouble(WePayment.getBillAmount(this.payment))) {
                        WePayment.getPayButton(this.payment).setVisibility(View.VISIBLE);
                    } else {
                        AppUtils.showToast(this.payment, R.string.notenough_credit,this.payment, Toast.LENGTH_SHORT);
                    }
                }
            }
        } else {
            // An unsuccessful HTTP status or an empty body gets the same recovery as a non-token
            // error status: the field and button unlock and a retry toast is shown.
            WePayment.getInquiryButton(this.payment).setClickable(true);
            WePayment.getBillEditText(this.payment).setEnabled(true);
            AppUtils.showToast(this.payment, R.string.pleaseTryagain,this.payment, Toast.LENGTH_LONG);
        }
    }

}
