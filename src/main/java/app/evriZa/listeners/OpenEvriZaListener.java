/*
 * Opens the category_evriZa screen from ChargeTotalCategory when a view is clicked.
 */
package app.evriZa.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.ChargeTotalCategory;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.category_evriZa;

public class OpenEvriZaListener implements View.OnClickListener {
    public final ChargeTotalCategory category;

    public OpenEvriZaListener(ChargeTotalCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent evriZa = new Intent(category, category_evriZa.class);

        // CLEAR_TOP pops any activities above an existing category_evriZa in the task; Android
        // applies CLEAR_TASK only together with NEW_TASK.
        evriZa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        category.startActivity(evriZa);
    }
}
