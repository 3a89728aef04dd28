/*
 * Submits the financial-transaction payment when the bound view is clicked.
 */
package app.payment.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

public class FinancialTransactionSubmitListener2 implements View.OnClickListener {
    public final FinancialTransaction activity;

    public FinancialTransactionSubmitListener2(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The yes button is disabled before the request so that repeat taps do not start a second
        // payment; the payment callback makes it clickable again on its failure paths.
        FinancialTransaction.getYesButton(activity).setClickable(false);
        FinancialTransaction.getLoadingDialog(activity).showProgress(false);
        FinancialTransaction.executePayment(activity);
    }
}
