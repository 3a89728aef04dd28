/*
 * Handles a dialog button on the One Card pay screen by cancelling the dialog and then showing the
 * loading helper's error dialog.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardPay;

public class OneCardPayCancelDialogListener implements DialogInterface.OnClickListener{
    public final OneCardPay activity;

    public OneCardPayCancelDialogListener(final OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss() also fires any cancel listener registered on this dialog.
        dialog.cancel();
        OneCardPay.getLoadingDialog(activity).showErrorDialog(activity);
    }
}
