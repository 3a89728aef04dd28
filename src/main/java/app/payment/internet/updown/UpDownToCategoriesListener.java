/*
 * Leaves PayUpDown and returns to the InternetBillsCategories screen when clicked.
 */
package app.payment.internet.updown;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;

public class UpDownToCategoriesListener implements View.OnClickListener {

    private final PayUpDown payUpDown;

    public UpDownToCategoriesListener(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(payUpDown, InternetBillsCategories.class);
        // With CLEAR_TOP, if a categories screen is already in the back stack, the activities
        // above it, including PayUpDown, are finished rather than a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payUpDown.startActivity(intent);
    }
}
