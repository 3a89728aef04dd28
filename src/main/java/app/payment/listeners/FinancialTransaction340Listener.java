/*
 * On a tap, opens the shared FinancialTransaction screen from the category screen, passing service
 * ID "340" as a string extra.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class FinancialTransaction340Listener implements View.OnClickListener {

    public final FinancialTransactionsCategory category;

    public FinancialTransaction340Listener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        // The serviceID extra is the only thing that differs between this listener and its
        // siblings, which open the same screen.
        intent.putExtra("serviceID", "340");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
