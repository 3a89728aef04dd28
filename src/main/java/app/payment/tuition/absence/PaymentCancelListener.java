/*
 * Cancel listener that dismisses the payment screen's progress dialog through whichever
 * DialogHelper is stored on the screen at that moment.
 */
package app.payment.tuition.absence;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;

public class PaymentCancelListener implements DialogInterface.OnCancelListener {
    public PaymentCancelListener(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    public final ExhaustionAbsencePayment payment;

    @Override
    public void onCancel(DialogInterface dialog) {
        ExhaustionAbsencePayment.getDialogHelper(payment).progressDialogBox.dismiss();
    }
}
