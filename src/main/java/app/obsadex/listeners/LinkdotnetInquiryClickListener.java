/*
 * Opens the bill inquiry screen from the internet bill categories screen on a click. The intent
 * carries service ID "8" and goes to the shared helper with the linkdotnet title, the "title" key
 * and the clear-top and clear-task flags.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class LinkdotnetInquiryClickListener implements View.OnClickListener {
    public final InternetBillsCategories categories;

    public LinkdotnetInquiryClickListener(InternetBillsCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categories, InternetBillsInquiry.class);
        // The ID is stored as a String extra, so the inquiry screen must read it with
        // getStringExtra; it is the only value that sets this listener apart from the other
        // inquiry listeners.
        intent.putExtra("ServiceID", "8");
        // The helper gets this intent with the title and flags, and the next line starts it.
        AppUtils.startActivityWithTitle(categories, R.string.linkdotnet, intent, "title",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categories.startActivity(intent);
    }
}
