/*
 * Returns from the category screen to the home screen. NEW_TASK with CLEAR_TASK clears the whole
 * current task first, so Back from home does not lead into the insurance screens again.
 */
package app.insurance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.CategoryInsurances;

public class OpenHomeClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public OpenHomeClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Home2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
