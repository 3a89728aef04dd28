/*
 * Cancels the dialog it belongs to and then shows the activity's error dialog through its progress
 * helper, whichever button was pressed.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech;

public class PayBTechCancelDialogListener implements DialogInterface.OnClickListener {
    private final PayBTech activity;

    public PayBTechCancelDialogListener(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.getProgressHelper(activity).showErrorDialog(activity);
    }
}
