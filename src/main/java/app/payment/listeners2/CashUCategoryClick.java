/*
 * Opens the enquiry screen for one fixed online-payment category when its tile is tapped. It
 * passes the service ID, the category name and a list flag as extras.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

public class CashUCategoryClick implements View.OnClickListener {
    private final CategoryOnlinePayment activity;

    public CashUCategoryClick(CategoryOnlinePayment categoryActivity) {
        activity = categoryActivity;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, EnquiryOnlinePayment.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // "366" is one of the three literals PaymentResponseCallback checks before it stores a
        // transaction ID and possible card details.
        i.putExtra("serviceID", "366");
        AppUtils.putStringExtra(activity, R.string.cashU, i, "serviceName");
        // The flag is true here. Without it, the receiver would get whatever default it gives
        // getBooleanExtra.
        i.putExtra("containList", true);
        activity.startActivity(i);
    }
}
