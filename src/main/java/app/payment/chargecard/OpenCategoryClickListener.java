/*
 * Opens the card category screen from ChargeCards. With CLEAR_TOP, if a category screen already
 * sits in the task, the activities above it, including this one, are closed and that screen is
 * brought forward.
 */
package app.payment.chargecard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.CategoryCardsCharge;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;

public class OpenCategoryClickListener implements View.OnClickListener {
    public final ChargeCards chargeCards;

    public OpenCategoryClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(chargeCards, CategoryCardsCharge.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chargeCards.startActivity(intent);
    }
}
