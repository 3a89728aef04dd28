/*
 * Click handler for a dialog button that cancels the dialog; the activity passed to the
 * constructor is not kept.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

public class FinancialTransactionDialogCancelListener
        implements DialogInterface.OnClickListener {


    public FinancialTransactionDialogCancelListener(FinancialTransaction activity) {}

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // cancel() is used rather than dismiss() so that any cancel listener set on the dialog
        // also runs.
        dialog.cancel();
    }
}
