/*
 * On a tap, opens the shared FinancialTransaction screen from the category screen, passing service
 * ID "363" as a string extra.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class FinancialTransaction363Listener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public FinancialTransaction363Listener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        intent.putExtra("serviceID", "363");
        // CLEAR_TOP reuses a FinancialTransaction instance already on the back stack and finishes
        // the activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
