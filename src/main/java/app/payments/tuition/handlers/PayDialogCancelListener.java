/*
 * Button listener for a dialog on the payment screen. It cancels that dialog, then has the
 * screen's alert helper show its error dialog.
 */
package app.payments.tuition.handlers;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;

/**
 * If cancel dialog box, close dialog box
 */
public class PayDialogCancelListener implements DialogInterface.OnClickListener {

    public final UniversityExpensesPay activity;

    public PayDialogCancelListener(UniversityExpensesPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // cancel() has already fired any cancel listener registered on the dialog by the time this
        // line runs.
        UniversityExpensesPay.getAlertHelper(activity).showErrorDialog(activity);
    }
}
