/*
 * Cancels the dialog that owns the clicked button and then opens the presenter's error dialog on
 * ChargeCards. Calling cancel also fires any OnCancelListener set on that dialog.
 */
package app.payment.chargecard;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final ChargeCards chargeCards;

    public DialogCancelListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ChargeCards.getPresenter(chargeCards).showErrorDialog(chargeCards);
    }
}
