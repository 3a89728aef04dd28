/*
 * Sends the user from the Vodafone DSL inquiry screen back to the internet bill categories screen
 * when the view is clicked.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryVodafoneDsl;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;

public class VodafoneDslCategoriesClickListener implements View.OnClickListener {
    public final InquiryVodafoneDsl vodafoneDsl;

    public VodafoneDslCategoriesClickListener(InquiryVodafoneDsl vodafoneDsl) {
        this.vodafoneDsl = vodafoneDsl;
    }

    @Override
    public void onClick(View view) {
        Intent catIntent = new Intent(vodafoneDsl, InternetBillsCategories.class);
        // The flags are added straight to the intent, as in the other back-to-categories
        // listeners, so the title helper is not involved.
        catIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        vodafoneDsl.startActivity(catIntent);
    }
}
