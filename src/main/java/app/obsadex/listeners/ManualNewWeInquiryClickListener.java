/*
 * Opens the bill inquiry screen from the internet bill categories screen on a click. The intent
 * carries service ID "196" and is handed to the shared helper with the manualNewWe title, the
 * "title" key and the clear-top and clear-task flags.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ManualNewWeInquiryClickListener implements View.OnClickListener {
    public final InternetBillsCategories categories;

    public ManualNewWeInquiryClickListener(InternetBillsCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categories, InternetBillsInquiry.class);
        // This is a String extra, so the inquiry screen reads it with getStringExtra; the value
        // "196" is the only thing that sets it apart from the "195" sent by the newWe listener.
        intent.putExtra("ServiceID", "196");
        // The helper gets this intent with the title and flags, and the next line starts it.
        AppUtils.startActivityWithTitle(categories, R.string.manualNewWe, intent, "title",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categories.startActivity(intent);
    }
}
