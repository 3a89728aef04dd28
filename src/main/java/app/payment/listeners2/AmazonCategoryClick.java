/*
 * Opens the enquiry screen for one fixed online-payment category when its tile is tapped. It hands
 * over the service ID, the category name and a list flag as intent extras.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

public class AmazonCategoryClick implements View.OnClickListener {
    private final CategoryOnlinePayment activity;

    public AmazonCategoryClick(CategoryOnlinePayment categoryActivity) {
        activity = categoryActivity;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, EnquiryOnlinePayment.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The ID is put as a String extra, so the enquiry screen has to read it with
        // getStringExtra; getIntExtra would return its default instead.
        i.putExtra("serviceID", "252");
        AppUtils.putStringExtra(activity, R.string.amazon, i, "serviceName");
        // This category sets the flag to true, while some sibling listeners set it to false or
        // leave it out.
        i.putExtra("containList", true);
        activity.startActivity(i);
    }
}
