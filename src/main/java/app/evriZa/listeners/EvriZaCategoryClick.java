package app.evriza.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.category_evriZa;

/**
 * Goes back from EvriZa to the operator list (category_evriZa): the back button and the refuse
 * button of the attention dialog.
 */
public class EvriZaCategoryClick implements View.OnClickListener {

    private final EvriZa activity;

    public EvriZaCategoryClick(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(View view) {
        final Intent category = new Intent(activity, category_evriZa.class);
        // If category_evriZa already runs in this task, CLEAR_TOP closes the screens above it
        // instead of stacking another list on top.
        category.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(category);
    }
}
