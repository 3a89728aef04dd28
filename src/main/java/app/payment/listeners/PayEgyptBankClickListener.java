/*
 * On a tap, starts the PayEgyptBank activity, using the stored category activity both as the
 * Intent's context and as the launcher.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

public class PayEgyptBankClickListener implements View.OnClickListener {
    public final FinancialTransactionsCategory category;

    public PayEgyptBankClickListener(FinancialTransactionsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, PayEgyptBank.class);
        // CLEAR_TOP brings back a PayEgyptBank already on the back stack and finishes the
        // activities above it, rather than creating another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
