/*
 * Handles a tap on the insurance category screen by opening the inquiry screen for a second
 * insurer, with its display name taken from a string resource and the fixed ID "419".
 */
package app.insurance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class InquiryMasrAlhayaClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public InquiryMasrAlhayaClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryInsurances.class);
        AppUtils.putStringExtra(activity,R.string.masrInsuranceAlhya,intent,"ServiceName");
        // The ID "419" is checked again further on: after the inquiry it can select
        // PayMasrAlhayaInsurances, and on PayInsurances it picks triggerSubmitPayment over
        // triggerInquireBill.
        intent.putExtra("ServiceID", "419");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
