package app.payment.listeners;

import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

/**
 * Checks the network first, then checks for an empty code. The enquiry button stays unclickable
 * until a callback turns it back on.
 */
public class BTechBillSubmitListener implements View.OnClickListener {
    private final BTechBill activity;

    public BTechBillSubmitListener(BTechBill activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            if (activity.getCodeField(activity).getText().toString().isEmpty()) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            } else {
                // Turning clicks off stops a second enquiry while one is running.
                activity.getEnquiryButton(activity).setClickable(false);

                activity.setProgressHelper(activity, new DialogHelper(activity));
                activity.getProgressHelper(activity).showProgress(true);
                activity.setEnteredCode(activity, activity.getCodeField(activity).getText().toString());
                activity.triggerEnquiry(activity);
            }
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
