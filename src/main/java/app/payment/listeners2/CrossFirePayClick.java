/*
 * Click handler on the category screen that opens the enquiry screen for a single service. The
 * intent carries service id "249", the name taken from R.string.crossFire through
 * AppUtils.putStringExtra under "serviceName", and containList set to true. The held category
 * activity then starts EnquiryOnlinePayment.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class CrossFirePayClick implements View.OnClickListener {

    public final CategoryOnlinePayment category;

    public CrossFirePayClick(CategoryOnlinePayment category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {

        Intent toEnquiry = new Intent(category, EnquiryOnlinePayment.class);
        toEnquiry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toEnquiry.putExtra("serviceID", "249");
        AppUtils.putStringExtra(category,R.string.crossFire,toEnquiry,"serviceName");
        toEnquiry.putExtra("containList", true);
        category.startActivity(toEnquiry);
    }

}
