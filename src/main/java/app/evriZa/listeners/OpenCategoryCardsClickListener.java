/*
 * Opens the CategoryCardsCharge screen from ChargeCategory on a click, passing no extras and using
 * the same CLEAR_TOP and CLEAR_TASK pair as the other category navigation listeners.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.CategoryCardsCharge;

public class OpenCategoryCardsClickListener implements View.OnClickListener {

    private final ChargeCategory chargeCategory;

    public OpenCategoryCardsClickListener(ChargeCategory cat_activity) {
        this.chargeCategory = cat_activity;
    }

    @Override
    public void onClick(View view) {
        final Intent card = new Intent(chargeCategory, CategoryCardsCharge.class);
        // CLEAR_TOP reuses a CategoryCardsCharge already in this task and closes whatever sits
        // above it, instead of stacking a second copy.
        card.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chargeCategory.startActivity(card);
    }
}
