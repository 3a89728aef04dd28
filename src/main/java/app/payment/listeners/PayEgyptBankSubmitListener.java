/*
 * Reads the four form fields into the activity and starts the inquiry when the pay button is
 * clicked. The network must be reachable and every field non-empty. The button is then disabled
 * and a progress dialog shown before runInquiry is called.
 */
package app.payment.listeners;

import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class PayEgyptBankSubmitListener implements View.OnClickListener {
    private final PayEgyptBank activity;

    public PayEgyptBankSubmitListener(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The fields are paired as follows: the ID field fills the national id, the name field
            // the customer id, the value field the account number and the subscription field the
            // payment code.
            activity.setNationalId(activity, activity.getID(activity).getText().toString());
            activity.setCustomerId(activity, activity.getName(activity).getText().toString());
            activity.setAccountNumber(activity, activity.getValue(activity).getText().toString());
            activity.setPaymentCode(activity, activity.getSubscription_id(activity).getText().toString());

            // Values are copied onto the activity before this check, so they stay stored even when
            // a field is empty and no request is sent.
            if ((activity.getAccountNumber(activity)).isEmpty() || (activity.getCustomerId(activity)).isEmpty() || (activity.getNationalId(activity)).isEmpty() || (activity.getPaymentCode(activity)).isEmpty()) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            } else {
                // Disabled before the request so a second tap cannot start a duplicate inquiry.
                activity.getPay(activity).setClickable(false);

                activity.setDialog(activity, new DialogHelper(activity));
                activity.getDialog(activity).showProgress(false);
                activity.runInquiry(activity);
            }
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
