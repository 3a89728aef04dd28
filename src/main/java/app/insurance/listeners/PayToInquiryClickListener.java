/*
 * Takes the user from the general pay screen back to inquiry, carrying the current service name
 * and ID under the same keys the category listeners set, so the inquiry screen reopens for the
 * same insurer.
 */
package app.insurance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayInsurances;

public class PayToInquiryClickListener implements View.OnClickListener {
    public final PayInsurances activity;

    public PayToInquiryClickListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryInsurances.class);
        intent.putExtra("ServiceName", PayInsurances.getServiceName(activity));
        intent.putExtra("ServiceID", PayInsurances.getServiceId(activity));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
