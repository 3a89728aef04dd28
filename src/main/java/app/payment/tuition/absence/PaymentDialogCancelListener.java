/*
 * Button listener for a dialog on the payment screen that cancels that dialog and then shows the
 * error dialog of the screen's stored DialogHelper.
 */
package app.payment.tuition.absence;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;

public class PaymentDialogCancelListener implements DialogInterface.OnClickListener {
    public PaymentDialogCancelListener(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    public final ExhaustionAbsencePayment payment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Calling cancel rather than dismiss also fires any cancel listener set on the dialog.
        dialog.cancel();
        ExhaustionAbsencePayment.getDialogHelper(payment).showErrorDialog(payment);
    }
}
