/*
 * Opens the BTechBill screen from the financial-transactions category screen when the bound view
 * is clicked.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class FinancialTransactionsCategoryClickListener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public FinancialTransactionsCategoryClickListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, BTechBill.class);

        // With clear-top, if BTechBill is already in the stack, the activities above it are closed
        // instead of a new copy being stacked over them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
