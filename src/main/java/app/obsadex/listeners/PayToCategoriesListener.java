/*
 * Leaves the bill payment screen and returns to the InternetBillsCategories screen when clicked.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;

public class PayToCategoriesListener implements View.OnClickListener {

    private final InternetBillsPay pay;

    public PayToCategoriesListener(final InternetBillsPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(pay, InternetBillsCategories.class);
        // With CLEAR_TOP, if a categories screen is already in the back stack, the activities
        // above it, including this payment screen, are finished rather than a new copy being
        // stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.pay.startActivity(intent);
    }
}
