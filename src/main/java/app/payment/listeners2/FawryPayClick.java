/*
 * Click handler on the category screen that opens the enquiry screen for a fixed service. The
 * intent carries the name from R.string.fawryPay, placed under "serviceName" by
 * AppUtils.putStringExtra, service id "239" and containList false. The held category activity then
 * starts EnquiryOnlinePayment with it.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class FawryPayClick implements View.OnClickListener {

    public final CategoryOnlinePayment category;

    public FawryPayClick(CategoryOnlinePayment category) {
        this.category = category;
    }


    @Override
    public void onClick(View v) {
        Intent toEnquiry = new Intent(category, EnquiryOnlinePayment.class);
        toEnquiry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppUtils.putStringExtra(category, R.string.fawryPay, toEnquiry, "serviceName");
        toEnquiry.putExtra("serviceID", "239");
        toEnquiry.putExtra("containList", false);
        category.startActivity(toEnquiry);
    }
}
