/*
 * Sends the user back to the financial-transactions category screen when the attached view is
 * clicked.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

public class FinancialTransactionCategoryListener implements View.OnClickListener {
    private final FinancialTransaction activity;

    public FinancialTransactionCategoryListener(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory.class);
        // CLEAR_TASK is only honoured together with NEW_TASK, which is absent here. In effect,
        // CLEAR_TOP finishes any screens above an existing category screen in this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
    }
}
