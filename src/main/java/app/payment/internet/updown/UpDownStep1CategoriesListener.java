/*
 * Leaves the first up/down step and returns to the InternetBillsCategories screen when clicked.
 */
package app.payment.internet.updown;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep1;

public class UpDownStep1CategoriesListener implements View.OnClickListener {

    private final UpDownStep1 step;

    public UpDownStep1CategoriesListener(UpDownStep1 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(step, InternetBillsCategories.class);
        // With CLEAR_TOP, if a categories screen is already in the back stack, the activities
        // above it, including this step, are finished rather than a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        step.startActivity(intent);
    }
}
