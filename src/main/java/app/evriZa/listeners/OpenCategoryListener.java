/*
 * Returns from the EvriZaTotal screen to the ChargeTotalCategory screen when a view is clicked.
 */
package app.evriZa.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.ChargeTotalCategory;

public class OpenCategoryListener implements View.OnClickListener {
    public final EvriZaTotal activity;

    public OpenCategoryListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent backIntent = new Intent(activity, ChargeTotalCategory.class);

        // CLEAR_TOP pops any activities above an existing ChargeTotalCategory in the task; Android
        // applies CLEAR_TASK only together with NEW_TASK.
        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(backIntent);
    }
}
