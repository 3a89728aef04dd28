/*
 * Starts the ChargeCards screen from the card category screen on a click and passes 1 under the
 * "key_card" extra. The two, three and four listeners differ from this one only in that number.
 */
package app.payment.chargecard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.CategoryCardsCharge;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;

public class CardOneClickListener implements View.OnClickListener {
    public final CategoryCardsCharge activity;

    public CardOneClickListener(CategoryCardsCharge activity) {
        this.activity = activity;
    }

    // when the first type is choosen
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChargeCards.class);
        intent.putExtra("key_card", 1);
        activity.startActivity(intent);
    }
}
