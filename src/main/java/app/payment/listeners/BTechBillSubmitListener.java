/*
 * Validates the bill code field and starts the inquiry when the enquiry button is clicked. Before
 * the request, the button is disabled and a fresh progress dialog is shown; the response callback
 * later dismisses that dialog and re-enables the button on failure.
 */
package app.payment.listeners;

import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class BTechBillSubmitListener implements View.OnClickListener {
    private final BTechBill activity;

    public BTechBillSubmitListener(BTechBill activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The network check comes first, so an empty field is not reported while offline.
        if (AppUtils.isNetworkAvailable(activity)) {
            if (activity.get_codeField(activity).getText().toString().isEmpty()) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            } else {
                // Disabling first prevents a second tap from sending a duplicate inquiry while
                // this one is pending.
                activity.get_enquiryButton(activity).setClickable(false);

                activity.set_progressHelper(activity, new DialogHelper(activity));
                activity.get_progressHelper(activity).showProgress(true);
                // The code is stored before the request so the response callback can read it back
                // for the payment screen's extras.
                activity.set_enteredCode(activity, activity.get_codeField(activity).getText().toString());
                activity.invoke_enquiry(activity);
            }
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
