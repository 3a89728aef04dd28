/*
 * Click handler on the Step 3 screen that opens the internet bill categories screen, using
 * CLEAR_TOP so the activities above an existing categories screen in the task are closed.
 */
package app.payment.internet.updown;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep3;

public class UpDownStep3CategoriesClickListener implements View.OnClickListener {
    public final UpDownStep3 activity;

    public UpDownStep3CategoriesClickListener(UpDownStep3 step3) {
        activity = step3;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
