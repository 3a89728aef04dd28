/*
 * Leaves the category screen for the home activity.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;

public class HomeClick implements View.OnClickListener {
    private final CategoryOnlinePayment activity;

    public HomeClick(CategoryOnlinePayment categoryActivity) {
        activity = categoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent to = new Intent(activity, Home2.class);
        // NEW_TASK together with CLEAR_TASK wipes the existing task before home starts, so Back
        // cannot return to the category screen.
        to.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(to);
    }
}
