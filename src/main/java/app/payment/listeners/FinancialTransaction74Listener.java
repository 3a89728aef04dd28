/*
 * On a tap, opens the shared FinancialTransaction screen from the category screen, passing service
 * ID "74" as a string extra.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class FinancialTransaction74Listener  implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public FinancialTransaction74Listener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        intent.putExtra("serviceID", "74");
        // CLEAR_TOP brings an existing FinancialTransaction instance forward and finishes anything
        // above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
