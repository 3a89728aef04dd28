/*
 * The total tile of the category screen uses this listener, and each tap builds a new intent for
 * the total top-up operators screen.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.ChargeTotalCategory;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.category_evriZa;

/**
 * The total tile of category_evriZa: opens the total top-up operators (ChargeTotalCategory).
 */
public class EvriZaCategoryTotalClick implements View.OnClickListener {

    private final category_evriZa categoryActivity;

    public EvriZaCategoryTotalClick(category_evriZa cat_activity) {
        this.categoryActivity = cat_activity;
    }

    @Override
    public void onClick(View view) {
        final Intent total = new Intent(categoryActivity, ChargeTotalCategory.class);
        // CLEAR_TOP and CLEAR_TASK are set together here, as in EvriZaCategoryClick's route back
        // to the category list, but without NEW_TASK.
        total.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categoryActivity.startActivity(total);
    }
}
