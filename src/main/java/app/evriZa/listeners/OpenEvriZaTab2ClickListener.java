package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.category_evriZa;

/**
 * Opens EvriZa with extra "key" set to 2. Apart from this value it is the same as the other tab
 * listeners, sharing their flags and target.
 */
public class OpenEvriZaTab2ClickListener implements View.OnClickListener {

    private final category_evriZa categoryActivity;

    public OpenEvriZaTab2ClickListener(category_evriZa cat_activity) {
        this.categoryActivity = cat_activity;
    }

    @Override
    public void onClick(View view) {
        final Intent directions1 = new Intent(categoryActivity, EvriZa.class);
        // This value must stay distinct from the other tabs' values, 1, 3 and 4, or two buttons
        // will open the same variant.
        directions1.putExtra("key", 2);
        directions1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categoryActivity.startActivity(directions1);
    }
}
