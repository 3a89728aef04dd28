/*
 * Closes the One Card pay progress box whenever the dialog it is registered on is cancelled,
 * whether by Back, an outside touch or cancel().
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardPay;

public class OneCardPayCancelListener implements DialogInterface.OnCancelListener{
    public final OneCardPay activity;

    public OneCardPayCancelListener(final OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OneCardPay.getLoadingDialog(activity).progressDialogBox.dismiss();
    }
}
