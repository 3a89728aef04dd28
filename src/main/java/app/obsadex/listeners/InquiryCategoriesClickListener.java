/*
 * Sends the user from the bill inquiry screen back to the internet bill categories screen when the
 * view is clicked.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;

public class InquiryCategoriesClickListener implements View.OnClickListener {
    public final InternetBillsInquiry inquiry;

    public InquiryCategoriesClickListener(InternetBillsInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        Intent catIntent = new Intent(inquiry, InternetBillsCategories.class);
        // The two flags are added straight to the intent here, while the listeners that open
        // inquiry screens pass their flags to the shared helper instead.
        catIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(catIntent);
    }
}
