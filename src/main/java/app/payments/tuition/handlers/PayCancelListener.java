/*
 * Cancel listener for a dialog on the payment screen. When that dialog is cancelled, it dismisses
 * the progress dialog held by the screen's alert helper.
 */
package app.payments.tuition.handlers;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;

/**
 * Dismissing the progress dialog when the dialog is cancelled.
 */
public class PayCancelListener implements DialogInterface.OnCancelListener {

    public final UniversityExpensesPay activity;

    public PayCancelListener(UniversityExpensesPay activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The helper's progressDialogBox must already be non-null here.
        UniversityExpensesPay.getAlertHelper(activity).progressDialogBox.dismiss();
    }
}
