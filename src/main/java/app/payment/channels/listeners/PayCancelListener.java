/*
 * Cancel handler for a dialog on the pay screen. When that dialog is cancelled, it dismisses the
 * progress dialog held by the pay screen's progress helper.
 */
package app.payment.channels.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportPay;

public class PayCancelListener implements DialogInterface.OnCancelListener {
    public final BeinSportPay pay;

    public PayCancelListener(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        BeinSportPay.getProgressHelper(pay).progressDialogBox.dismiss();
    }
}
