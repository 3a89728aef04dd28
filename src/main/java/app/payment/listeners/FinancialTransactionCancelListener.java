/*
 * Dismisses the loading box of the financial-transaction screen when a dialog is cancelled. It
 * reaches the box through the activity's static accessor, using the activity passed at
 * construction.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

public class FinancialTransactionCancelListener
        implements DialogInterface.OnCancelListener {
    public final FinancialTransaction activity;

    public FinancialTransactionCancelListener(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        FinancialTransaction.getLoadingDialog(activity).progressDialogBox.dismiss();
    }
}
