/*
 * On a tap, starts the OneCardInquiry activity, using the stored category activity both as the
 * Intent's context and as the launcher.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;

public class OneCardInquiryClickListener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public OneCardInquiryClickListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, OneCardInquiry.class);
        // CLEAR_TOP means a OneCardInquiry already on the back stack is brought forward, with the
        // activities above it finished, rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
