/*
 * Returns from the Masr Alhaya pay screen to the inquiry screen, handing back the current service
 * name and ID under the same keys the inquiry screen was first opened with, so a new inquiry
 * targets the same service.
 */
package app.insurance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;

public class MasrPayToInquiryClickListener implements View.OnClickListener {
    public final PayMasrAlhayaInsurances activity;

    public MasrPayToInquiryClickListener(PayMasrAlhayaInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryInsurances.class);
        intent.putExtra("ServiceName", PayMasrAlhayaInsurances.getServiceName(activity));
        intent.putExtra("ServiceID", PayMasrAlhayaInsurances.getServiceId(activity));
        // CLEAR_TOP closes the screens above an inquiry screen already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
