/*
 * Closes the presenter's progress dialog on the ChargeCards screen whenever the dialog this
 * listener is registered on is cancelled, so the progress indicator does not stay up after a
 * cancel.
 */
package app.payment.chargecard;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final ChargeCards chargeCards;

    public CancelDialogListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
    }
}
