/*
 * Dismisses the loading box of the PayEgyptBank screen when a dialog is cancelled, reaching it
 * through the activity's static dialog accessor.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

public class PayEgyptBankCancelListener implements DialogInterface.OnCancelListener {
    public final PayEgyptBank activity;

    public PayEgyptBankCancelListener(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
    }
}
