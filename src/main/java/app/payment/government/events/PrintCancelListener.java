/*
 * Cancels the dialog it is attached to when its button is pressed. It then shows the pay screen's
 * error dialog through the current DialogHelper, using the pay screen as the context.
 */
package app.payment.government.events;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;

public class PrintCancelListener implements DialogInterface.OnClickListener {

    public final GovernmentServicesPay pay;
    public PrintCancelListener(GovernmentServicesPay pay){
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
        GovernmentServicesPay.getDialogHelper(pay).showErrorDialog(pay);

    }
}
