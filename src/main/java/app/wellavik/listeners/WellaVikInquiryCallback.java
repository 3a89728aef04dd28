/*
 * Handles the reply to a bill-value request for the WellaVik screen, carrying the amount the user
 * typed. After closing the receipt helper's progress dialog, it looks at the status, and a
 * "tookeen not found" status clears the session and opens Login. When reading or comparing the
 * status throws, the reply is treated as a cost quote. The cost and returns are stored and the
 * typed amount is added to the cost. The views and the edit dialog are then updated, and the
 * confirm controls are shown or hidden by whether the total fits the credit balance.
 */
package app.wellavik.listeners;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import credit.CostReturn;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WellaVikInquiryCallback implements Callback<CostReturn> {

    private final WellaVik bills;
    /**
     * The raw text from the amount field, parsed only when a cost reply arrives.
     */
    private final String amount;

    public WellaVikInquiryCallback(WellaVik bills, String amount) {
        this.bills = bills;
        this.amount = amount;
    }

    @Override
    public void onFailure(Call<CostReturn> call, Throwable t) {
        // A failure only closes the progress dialog and shows a toast; unlike the pay callbacks,
        // no button is made clickable again here.
        WellaVik.getReceiptHelper(bills).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(bills, R.string.notConnect, bills, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(bills, R.string.err_try, bills, 1);
        } else {
            AppUtils.showToast(bills, R.string.try_again, bills, 1);
        }
    }

    @Override
    public void onResponse(Call<CostReturn> call, Response<CostReturn> response) {

        WellaVik.getReceiptHelper(bills).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            // A successful reply has no status, so the failing check leads into the cost update below
            try {
                String status = response.body().getStatus();
                // Any non-null status other than "tookeen not found" ends here with no change to
                // the screen.
                if (status.equals("tookeen not found")) {
                    WellaVik.getHeaderInfo(bills).clearSession();
                    Intent in = new Intent(bills,
                            Login.class);

                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bills.startActivity(in);
                }
            } catch (Exception e) {

                WellaVik.setPayAmount(bills, response.body().getCost());
                // The returns value is kept as the limit amount and is later stored as the fee
                // amount.
                WellaVik.setLimitAmount(bills, response.body().getReturns());
                // The amount must be a whole number. A decimal or empty amount is rejected here and
                // the edit dialog stays open. Example: a cost of 2.5 and an amount of 100 give a
                // total of 102.5.
                double newCost;
                try {
                    newCost = Integer.parseInt(amount);
                } catch (NumberFormatException nfe) {
                    AppUtils.showToast(bills, R.string.pleaseTryagain, bills, 1);
                    return;
                }
                double updatedCost = WellaVik.getPayAmount(bills) + newCost;

                WellaVik.getEditValueDialog(bills).dismiss();
                WellaVik.setChargeValue(bills, amount);
                WellaVik.setServiceCost(bills, "" + WellaVik.getPayAmount(bills));
                WellaVik.setFeeAmount(bills, "" + WellaVik.getLimitAmount(bills));
                // updatedCost is a double, so a cost of 2 and an amount of 100 are stored and
                // shown as "102.0".
                WellaVik.setTotalCost(bills, "" + updatedCost);

                WellaVik.getBillView(bills).setText(WellaVik.getChargeValue(bills));
                WellaVik.getServiceCostView(bills).setText(WellaVik.getServiceCost(bills));
                WellaVik.getTotalCostView(bills).setText(WellaVik.getTotalCost(bills));
                WellaVik.getUpdateButton(bills).setVisibility(View.VISIBLE);

                TextView value = WellaVik.getValueView(bills);
                AppUtils.setTextResource(bills, R.string.billValue, value);

                // A total equal to the balance still counts as enough; only a larger one hides the
                // yes button, spacer and confirm text and relabels the no button. Example: a
                // balance of "100" and a total of 102.5 hide them.
                if (updatedCost > Double.parseDouble(WellaVik.getCreditBalance(bills))) {
                    WellaVik.getYesButton(bills).setVisibility(View.GONE);
                    WellaVik.getSpaceView(bills).setVisibility(View.GONE);
                    WellaVik.getSureView(bills).setVisibility(View.GONE);
                    WellaVik.getNoButton(bills).setText(bills.getResources().getString(R.string.notenough_credit));
                } else {
                    WellaVik.getYesButton(bills).setVisibility(View.VISIBLE);
                    WellaVik.getSpaceView(bills).setVisibility(View.VISIBLE);
                    WellaVik.getSureView(bills).setVisibility(View.VISIBLE);
                    WellaVik.getNoButton(bills).setText(bills.getResources().getString(R.string.no));
                }
            }
        } else {
            // An unsuccessful HTTP reply or an empty body only shows a toast, and the edit dialog
            // is left open.
            AppUtils.showToast(bills, R.string.pleaseTryagain, bills, 1);
        }
    }
}
