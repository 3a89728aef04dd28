/*
 * Starts printing for the ChargeCards screen according to its card type. "wireless" shows progress
 * and prints the card text directly, "bluetooth" lists paired printers to pick from, and any other
 * value does nothing.
 */
package app.payment.chargecard;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;

public class ChargeCardPayListener implements View.OnClickListener {

    private final ChargeCards chargeCards;

    public ChargeCardPayListener(ChargeCards cards) {
        this.chargeCards = cards;
    }

    @Override
    public void onClick(View v) {
        if (ChargeCards.cardType(chargeCards).equals("wireless")) {
            ChargeCards.getPresenter(chargeCards).showProgress(true);
            chargeCards.printCardText();
        } else if (ChargeCards.cardType(chargeCards).equals("bluetooth"))
            chargeCards.listPairedPrinters();
    }
}
