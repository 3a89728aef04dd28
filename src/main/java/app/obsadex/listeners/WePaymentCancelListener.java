/*
 * Hides the WePayment progress dialog whenever the dialog this listener is registered on is
 * cancelled, leaving the rest of the screen's state unchanged.
 */
package app.obsadex.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;

public class WePaymentCancelListener implements DialogInterface.OnCancelListener {

    public final WePayment payment;

    public WePaymentCancelListener(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
    }

}
