/*
 * Opens the Orange DSL inquiry screen from the internet bill categories screen on a click. The
 * intent is tagged with service ID "31" and handed to the shared helper with the orangeDsl title,
 * the "title" key and the clear-top and clear-task flags.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryOrangeDSL;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class OrangeDslOpenClickListener implements View.OnClickListener {
    public final InternetBillsCategories categories;

    public OrangeDslOpenClickListener(InternetBillsCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categories, InquiryOrangeDSL.class);
        // OrangeDslInquiryCallback sends the same "31" on to the payment screen, so the two values
        // have to be changed together.
        intent.putExtra("ServiceID", "31");
        // The helper gets this intent with the title and flags, and the next line starts it.
        AppUtils.startActivityWithTitle(categories, R.string.orangeDsl, intent, "title",
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        categories.startActivity(intent);
    }
}
