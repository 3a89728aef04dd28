/*
 * Closes the financial-transaction payment dialog when the bound view is clicked, reaching the
 * dialog through the activity's static accessor.
 */
package app.payment.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

public class FinancialTransactionDismissListener implements View.OnClickListener {
    public final FinancialTransaction activity;

    public FinancialTransactionDismissListener(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FinancialTransaction.getPaymentDialog(activity).dismiss();
    }
}
