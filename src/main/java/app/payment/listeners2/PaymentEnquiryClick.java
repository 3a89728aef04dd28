/*
 * Leads from the payment screen back to the enquiry screen of the same service. It copies the
 * payment screen's service ID, name and list flag into the new intent.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

public class PaymentEnquiryClick implements View.OnClickListener {

    private final PaymentOnlinePayment activity;

    public PaymentEnquiryClick(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EnquiryOnlinePayment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The same three keys the category listeners use are filled here, so the enquiry screen
        // receives them just as on its first opening.
        intent.putExtra("serviceID", PaymentOnlinePayment.getServiceId(activity));
        intent.putExtra("serviceName", PaymentOnlinePayment.getServiceName(activity));
        intent.putExtra("containList", PaymentOnlinePayment.isContainList(activity));
        activity.startActivity(intent);
    }
}
