/*
 * On a tap, starts the ActiveOrangeMoney activity, using the stored FinancialTransactionsCategory
 * activity both as the Intent's context and as the caller of startActivity.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class ActiveOrangeMoneyClickListener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public ActiveOrangeMoneyClickListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, ActiveOrangeMoney.class);
        // CLEAR_TOP means an ActiveOrangeMoney already on the back stack is brought forward, with
        // the activities above it finished, rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
