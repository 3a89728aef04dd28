/*
 * Click handler on the category screen that opens the enquiry screen for one fixed service. It
 * builds an intent with service id "237" and with the service name resolved from R.string.vezeeta
 * by AppUtils.putStringExtra under "serviceName". It sets containList to false, then starts
 * EnquiryOnlinePayment from the held category activity.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class  VezeetaPaymentClick implements View.OnClickListener {

    public final CategoryOnlinePayment category;

    public VezeetaPaymentClick(CategoryOnlinePayment category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent toEnquiry = new Intent(category, EnquiryOnlinePayment.class);
        toEnquiry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toEnquiry.putExtra("serviceID", "237");
        AppUtils.putStringExtra(category, R.string.vezeeta, toEnquiry, "serviceName");
        toEnquiry.putExtra("containList", false);
        category.startActivity(toEnquiry);
    }
}
