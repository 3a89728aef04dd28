/*
 * Returns to the financial-transactions category screen when any button of the dialog this
 * listener is attached to is pressed; the button index is ignored.
 */
package app.payment.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

public class FinancialTransactionCategoryDialogListener implements DialogInterface.OnClickListener {
    private final FinancialTransaction activity;

    public FinancialTransactionCategoryDialogListener(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory.class);
        // setFlags replaces any earlier flags, and addFlags then adds CLEAR_TOP, giving NEW_TASK
        // plus CLEAR_TOP. Swapping these two calls would drop CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }
}
