/*
 * Handles a tap on the insurance category screen by opening the inquiry screen for one insurer,
 * passing its display name, read from a string resource, under "ServiceName" and the fixed ID
 * "220" under "ServiceID".
 */
package app.insurance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class InquiryAllianzClickListener implements View.OnClickListener {
    public final CategoryInsurances activity;

    public InquiryAllianzClickListener(CategoryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InquiryInsurances.class);
        AppUtils.putStringExtra(activity,R.string.InsurancesAllianz,intent,"ServiceName");
        intent.putExtra("ServiceID", "220");
        // CLEAR_TOP closes any screens stacked above an inquiry screen already in the task instead
        // of piling a new one on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
