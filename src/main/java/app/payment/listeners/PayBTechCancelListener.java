/*
 * Dismisses the payment screen's progress dialog whenever the dialog this listener is registered
 * on is cancelled, so no spinner is left showing.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech;

public class PayBTechCancelListener implements DialogInterface.OnCancelListener {
    private final PayBTech activity;

    public PayBTechCancelListener(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.getProgressHelper(activity).progressDialogBox.dismiss();

    }
}
