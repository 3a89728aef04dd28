/*
 * Starts the payment step on the general insurance pay screen. When the network is up it disables
 * the pay button and shows a new progress dialog, then branches on the service ID: "419" goes to
 * triggerSubmitPayment, and any other ID goes to triggerInquireBill.
 */
package app.insurance.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class PaySubmitClickListener implements View.OnClickListener {
    public final PayInsurances activity;

    public PaySubmitClickListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The button is disabled and a new loader is set before either trigger runs, because
            // the reply callbacks dismiss this loader and re-enable this button.
            PayInsurances.getPayButton(activity).setClickable(false);
            PayInsurances.setLoader(activity, new DialogHelper(activity));
            PayInsurances.getLoader(activity).showProgress(false);
            if (PayInsurances.getServiceId(activity).equals("419"))
                PayInsurances.triggerSubmitPayment(activity);
            else
                PayInsurances.triggerInquireBill(activity);
        } else
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, Toast.LENGTH_SHORT);
    }
}
