/*
 * Opens the enquiry screen for one fixed online-payment category on tap. Only the service ID and
 * the category name are passed as extras.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

public class ValuCategoryClick implements View.OnClickListener {
    private final CategoryOnlinePayment activity;

    public ValuCategoryClick(CategoryOnlinePayment categoryActivity) {
        activity = categoryActivity;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, EnquiryOnlinePayment.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The ID is a String extra; getIntExtra on this key would return its default, not this
        // value.
        i.putExtra("serviceID", "364");
        AppUtils.putStringExtra(activity, R.string.valu, i, "serviceName");
        // No containList extra is set, so the receiver finds that key absent and falls back to its
        // default.
        activity.startActivity(i);
    }
}
