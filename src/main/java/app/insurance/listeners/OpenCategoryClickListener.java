/*
 * Leaves the inquiry screen for the insurance category list without passing any extras. CLEAR_TOP
 * closes any screens stacked above a category screen that is already in the task.
 */
package app.insurance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.InquiryInsurances;

public class OpenCategoryClickListener implements View.OnClickListener {
    public final InquiryInsurances activity;

    public OpenCategoryClickListener(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CategoryInsurances.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
