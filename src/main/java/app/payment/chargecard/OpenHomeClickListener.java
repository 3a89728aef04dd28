/*
 * Opens the Home2 screen from the card category screen on a click. No flags are set and nothing is
 * finished, so the category screen stays in the back stack beneath Home2.
 */
package app.payment.chargecard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.CategoryCardsCharge;

public class OpenHomeClickListener implements View.OnClickListener {
    public final CategoryCardsCharge activity;

    public OpenHomeClickListener(CategoryCardsCharge activity) {
        this.activity = activity;
    }

    // when the go to home is choosen
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Home2.class);
        activity.startActivity(intent);
    }
}
