/*
 * Dialog button handler for WePayment that cancels the current dialog and then opens the error
 * dialog, for any button, since which is not read.
 */
package app.obsadex.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;

public class WePaymentDismissListener implements DialogInterface.OnClickListener {

    public final WePayment payment;

    public WePaymentDismissListener(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        WePayment.getDialogHelper(this.payment).showErrorDialog(this.payment);
    }

}
