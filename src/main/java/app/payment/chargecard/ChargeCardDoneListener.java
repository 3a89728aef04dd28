/*
 * Click handler for the done action of the ChargeCards result dialog. It dismisses the dialog and
 * opens the Result screen, passing the key "2" and the screen's result type as extras.
 */
package app.payment.chargecard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.Activities.Result;

public class ChargeCardDoneListener implements View.OnClickListener {

    private final ChargeCards chargeCards;

    public ChargeCardDoneListener(ChargeCards cards) {
        this.chargeCards = cards;
    }

    @Override
    public void onClick(View v) {
        ChargeCards.getResultDialog(chargeCards).dismiss();
        Intent si = new Intent(chargeCards, Result.class);
        si.putExtra("keyR", "2");
        si.putExtra("typeR", ChargeCards.getResultType(chargeCards));
        chargeCards.startActivity(si);
    }
}
