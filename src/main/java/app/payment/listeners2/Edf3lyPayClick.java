/*
 * Click handler on the category screen that opens EnquiryOnlinePayment for one service. It passes
 * service id "238" and the name resolved from R.string.edf3ly via AppUtils.putStringExtra as
 * "serviceName". It sets containList to false and launches the screen from the stored category
 * activity.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class Edf3lyPayClick implements View.OnClickListener {

    public final CategoryOnlinePayment category;

    public Edf3lyPayClick(CategoryOnlinePayment category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent toEnquiry = new Intent(category, EnquiryOnlinePayment.class);
        toEnquiry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toEnquiry.putExtra("serviceID", "238");
        AppUtils.putStringExtra(category, R.string.edf3ly, toEnquiry, "serviceName");
        toEnquiry.putExtra("containList", false);
        category.startActivity(toEnquiry);
    }
}
