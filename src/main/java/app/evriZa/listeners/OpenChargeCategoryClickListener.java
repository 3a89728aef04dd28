/*
 * Starts ChargeCategory from category_evriZa on a click. The listener keeps only the launching
 * activity, which serves as both the intent's context and its starter, and it adds no extras, so
 * ChargeCategory opens with no data from this screen.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.category_evriZa;

/**
 * Goes back from category_evriZa to ChargeCategory. This is the reverse of
 * OpenEvriZaCategoryClickListener, with identical flags.
 */
public class OpenChargeCategoryClickListener implements View.OnClickListener {

    private final category_evriZa categoryActivity;

    public OpenChargeCategoryClickListener(category_evriZa cat_activity) {
        this.categoryActivity = cat_activity;
    }

    @Override
    public void onClick(View view) {
        final Intent charge_home = new Intent(categoryActivity, ChargeCategory.class);
        // CLEAR_TOP returns to an existing ChargeCategory in this task rather than adding another
        // copy on top of the stack.
        charge_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categoryActivity.startActivity(charge_home);
    }
}
