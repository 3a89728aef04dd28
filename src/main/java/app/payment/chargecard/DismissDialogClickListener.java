/*
 * Closes the ChargeCards screen's confirm dialog when the view it is attached to is clicked; no
 * other state is changed.
 */
package app.payment.chargecard;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;

public class DismissDialogClickListener implements View.OnClickListener {
    public final ChargeCards chargeCards;

    public DismissDialogClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View view) {
        ChargeCards.getConfirmDialog(chargeCards).dismiss();
    }
}
