/*
 * Returns from the pay screen to the enquiry screen on click. It passes the service name and ID
 * back under the same "ServiceName" and "ServiceID" keys that EnquiryCallback used when it opened
 * the pay screen. The entered number and the bill details are not sent back.
 */
package app.payment.government.events;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;

public class PayBackClickListener implements View.OnClickListener {

    public final GovernmentServicesPay pay;
    public PayBackClickListener(GovernmentServicesPay pay){
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(pay, GovernmentServicesEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ServiceName", GovernmentServicesPay.getServiceName(pay));
        intent.putExtra("ServiceID", GovernmentServicesPay.getServiceId(pay));
        pay.startActivity(intent);

    }
}
