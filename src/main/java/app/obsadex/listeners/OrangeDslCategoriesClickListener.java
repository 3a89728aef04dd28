/*
 * Sends the user from the Orange DSL inquiry screen back to the internet bill categories screen
 * when the view is clicked.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryOrangeDSL;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;

public class OrangeDslCategoriesClickListener implements View.OnClickListener {
    public final InquiryOrangeDSL orangeDsl;

    public OrangeDslCategoriesClickListener(InquiryOrangeDSL orangeDsl) {
        this.orangeDsl = orangeDsl;
    }

    @Override
    public void onClick(View view) {
        Intent catIntent = new Intent(orangeDsl, InternetBillsCategories.class);
        // The flags are added straight to the intent, as in the other back-to-categories
        // listeners, rather than going through the title helper.
        catIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        orangeDsl.startActivity(catIntent);
    }
}
