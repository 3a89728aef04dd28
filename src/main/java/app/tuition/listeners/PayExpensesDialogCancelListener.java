/*
 * Handles a dialog button click by cancelling that dialog and then showing the error dialog from
 * the first pay screen's loading dialog helper.
 */
package app.tuition.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses;

public class PayExpensesDialogCancelListener implements DialogInterface.OnClickListener {
    public final PayExpenses activity;

    public PayExpensesDialogCancelListener(PayExpenses activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PayExpenses.getLoadingDialog(activity).showErrorDialog(activity);
    }
}
