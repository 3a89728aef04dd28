/*
 * Opens the bill inquiry screen from the internet bill categories screen on a click. The intent
 * carries service ID "125" and goes to the shared helper with the distrubutor_nor title, the
 * "title" key and the clear-top and clear-task flags.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class DistributorNorInquiryClickListener implements View.OnClickListener {
    public final InternetBillsCategories categories;

    public DistributorNorInquiryClickListener(InternetBillsCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categories, InternetBillsInquiry.class);
        // This is a String extra, so the inquiry screen must fetch it with getStringExtra; it is
        // the only thing that tells this service apart from the others that open the same screen.
        intent.putExtra("ServiceID", "125");
        // The helper gets this intent with the title and flags, and the next line starts it.
        AppUtils.startActivityWithTitle(categories, R.string.distrubutor_nor, intent, "title",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categories.startActivity(intent);
    }
}
