/*
 * Starts a payment when the pay button is tapped, but only while the network is available. It
 * locks the button, shows progress through a fresh dialog helper and triggers the submit. When
 * offline, it only shows a toast and leaves the button as it was.
 */
package app.payment.listeners2;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import app.helpers.DialogHelper;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.mazaya.R;

public class PayButtonClick implements View.OnClickListener {
    private final PaymentOnlinePayment activity;

    public PayButtonClick(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Disable the Pay Button while paying
            PaymentOnlinePayment.getPayButton(activity).setClickable(false);
            // A new helper replaces the earlier one on every tap, so later callbacks that dismiss
            // progressDialogBox act on this tap's dialog.
            PaymentOnlinePayment.setDialogHelper(activity, new DialogHelper(activity));
            PaymentOnlinePayment.getDialogHelper(activity).showProgress(false);
            PaymentOnlinePayment.triggerSubmitPayment(activity);
        } else {
            Toast.makeText(activity, activity.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
