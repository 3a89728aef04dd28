/*
 * On a tap, opens the shared FinancialTransaction screen from the category screen, passing service
 * ID "362" as a string extra.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class FinancialTransaction362Listener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public FinancialTransaction362Listener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, FinancialTransaction.class);
        // This serviceID value is the only difference from the sibling listeners, which launch the
        // same screen with the same flags.
        intent.putExtra("serviceID", "362");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
