/*
 * Dismisses the pay screen's progress dialog when the dialog this listener is attached to is
 * cancelled. It reads the screen's current DialogHelper, which PayClickListener replaces on every
 * pay click.
 */
package app.payment.government.events;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;

public class PayCancelListener implements DialogInterface.OnCancelListener {

    public final GovernmentServicesPay pay;
    public PayCancelListener(GovernmentServicesPay pay){
        this.pay = pay;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        GovernmentServicesPay.getDialogHelper(pay).progressDialogBox.dismiss();

    }
}
