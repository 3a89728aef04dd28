/*
 * Click listener for the pay button. With a network connection it locks the button, shows the
 * helper's progress dialog and starts the payment; without one it only shows a toast.
 */
package app.payments.tuition.handlers;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.mazaya.R;

/**
 * Checks connectivity and starts the payment request.
 */
public class PayClickListener implements View.OnClickListener {

    public final UniversityExpensesPay activity;

    public PayClickListener(UniversityExpensesPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
            return;
        }
        // The button stays locked until PayResponseCallback unlocks it on a failure or a
        // non-success status. After a successful payment it is left locked.
        UniversityExpensesPay.getPayButton(activity).setClickable(false);
        UniversityExpensesPay.getAlertHelper(activity).showProgress(false);
        UniversityExpensesPay.startPayment(activity);
    }
}
