/*
 * Opens the financial transactions category screen from the Orange Money screen when the attached
 * view is clicked.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;

public class ActiveOrangeMoneyCategoryListener implements View.OnClickListener{

    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneyCategoryListener(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, FinancialTransactionsCategory.class);
        // CLEAR_TOP finishes any activities above an existing category instance in the task, so
        // the Orange Money screen is not left on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
