/*
 * Opens the Vodafone DSL inquiry screen from the internet bill categories screen on a click. The
 * intent carries service ID "129" and is handed to the shared helper with the vodDsl title, the
 * "title" key and the clear-top and clear-task flags.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryVodafoneDsl;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class VodafoneDslOpenClickListener implements View.OnClickListener {
    public final InternetBillsCategories categories;

    public VodafoneDslOpenClickListener(InternetBillsCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categories, InquiryVodafoneDsl.class);
        // This String extra is what VodafoneDslInquiryCallback later passes on to payment through
        // getServiceId.
        intent.putExtra("ServiceID", "129");
        AppUtils.startActivityWithTitle(categories, R.string.vodDsl, intent, "title",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categories.startActivity(intent);
    }
}
