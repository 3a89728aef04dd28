package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.category_evriZa;

/**
 * Opens EvriZa with extra "key" set to 1. EvriZa reads that integer, and the four tab
 * listeners differ only in this value.
 */
public class OpenEvriZaTab1ClickListener implements View.OnClickListener {

    private final category_evriZa categoryActivity;

    public OpenEvriZaTab1ClickListener(category_evriZa cat_activity) {
        this.categoryActivity = cat_activity;
    }

    @Override
    public void onClick(View view) {
        final Intent directions1 = new Intent(categoryActivity, EvriZa.class);
        // Changing this number changes which variant EvriZa opens, so it must stay in step with
        // whatever EvriZa expects.
        directions1.putExtra("key", 1);
        directions1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categoryActivity.startActivity(directions1);
    }
}
