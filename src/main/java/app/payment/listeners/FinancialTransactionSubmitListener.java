/*
 * Validates the phone number and amount fields, then starts the transaction inquiry when the pay
 * button is clicked. Both values are copied onto the activity before any check, so they stay
 * stored even when validation fails.
 */
package app.payment.listeners;

import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class FinancialTransactionSubmitListener implements View.OnClickListener {
    private final FinancialTransaction activity;

    public FinancialTransactionSubmitListener(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.setPhoneNumber(activity, activity.getMobileText(activity).getText().toString());
            activity.setAmount(activity, activity.getAmountText(activity).getText().toString());
            // Only emptiness is checked, so whitespace-only input passes.
            if (activity.getPhoneNumber(activity).isEmpty() || activity.getAmount(activity).isEmpty()) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 1);
            } else {
                // Three service ids skip the length rule. For every other service the number must
                // be exactly 11 characters: a 10-character entry is rejected, while any
                // 11-character entry passes. The service id must be non-null.
                if (!activity.getServiceId(activity).equals("341") && !activity.getServiceId(activity).equals("363") && !activity.getServiceId(activity).equals("362") && (activity.getPhoneNumber(activity).length() != 11)) {
                    AppUtils.showToast(activity, R.string.num_11, activity, 1);
                } else {
                    // Disabling the button and opening the progress dialog before sendInquiry
                    // stops a second tap from sending a duplicate request.
                    activity.getPayButton(activity).setClickable(false);

                    activity.setLoadingDialog(activity, new DialogHelper(activity));
                    activity.getLoadingDialog(activity).showProgress(false);
                    activity.sendInquiry(activity);
                }

            }

        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
