/*
 * On a tap, goes from the category screen back to Home2, which starts as the root of a fresh task.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class HomeClickListener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public HomeClickListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, Home2.class);
        // NEW_TASK with CLEAR_TASK finishes the task's current activities and makes Home2 its
        // root, so pressing back from Home2 does not reopen the category screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        category.startActivity(intent);
    }
}
