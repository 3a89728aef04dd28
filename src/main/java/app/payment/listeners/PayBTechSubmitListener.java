/*
 * Opens a new progress dialog and sends the payment as soon as the pay button is clicked, with no
 * field or network check in this listener.
 */
package app.payment.listeners;

import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech;

public class PayBTechSubmitListener implements View.OnClickListener {
    private final PayBTech activity;

    public PayBTechSubmitListener(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setProgressHelper(activity, new DialogHelper(activity));
        activity.getProgressHelper(activity).showProgress(false);
        activity.triggerSendPayment(activity);
    }
}
