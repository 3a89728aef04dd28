/*
 * Cancels a PayEgyptBank dialog when its button is clicked and then shows the error dialog.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

public class PayEgyptBankDialogCancelListener implements DialogInterface.OnClickListener {
    public final PayEgyptBank activity;

    public PayEgyptBankDialogCancelListener(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() lets any cancel listener set on this dialog run before the error dialog
        // appears, for example PayEgyptBankCancelListener.
        dialog.cancel();
        PayEgyptBank.getDialog(activity).showErrorDialog(activity);
    }
}
