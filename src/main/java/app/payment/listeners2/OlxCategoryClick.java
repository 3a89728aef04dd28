/*
 * Opens the enquiry screen for one fixed online-payment category on tap. It passes the service ID,
 * the category name and a list flag as extras.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

public class OlxCategoryClick implements View.OnClickListener {
    private final CategoryOnlinePayment activity;

    public OlxCategoryClick(CategoryOnlinePayment categoryActivity) {
        activity = categoryActivity;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, EnquiryOnlinePayment.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The ID is a String extra; a reader using getIntExtra would get its default and not this
        // value.
        i.putExtra("serviceID", "342");
        AppUtils.putStringExtra(activity, R.string.olx, i, "serviceName");
        // This category is the one listener here that sets the list flag explicitly to false.
        i.putExtra("containList", false);
        activity.startActivity(i);
    }
}
