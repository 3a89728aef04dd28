/*
 * Opens the enquiry screen for one fixed online-payment category on tap. It passes only the
 * service ID and the category name as extras.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

public class UberBusDuesCategoryClick implements View.OnClickListener {
    private final CategoryOnlinePayment activity;

    public UberBusDuesCategoryClick(CategoryOnlinePayment categoryActivity) {
        activity = categoryActivity;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, EnquiryOnlinePayment.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The ID is a String extra, so the enquiry screen must read it with getStringExtra.
        i.putExtra("serviceID", "423");
        AppUtils.putStringExtra(activity, R.string.uberBusDues, i, "serviceName");
        // No containList extra is put, so the enquiry screen finds the key absent and
        // getBooleanExtra returns the default it is given.
        activity.startActivity(i);
    }
}
