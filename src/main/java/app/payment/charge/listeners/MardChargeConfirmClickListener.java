/*
 * Runs the ChargeEtisalatMard confirm step. With a network, it disables Yes, shows progress,
 * closes the confirm dialog and calls sendChargeRequest. Without one, it only shows a no-internet
 * toast.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class MardChargeConfirmClickListener implements View.OnClickListener {

    private final ChargeEtisalatMard activity;

    public MardChargeConfirmClickListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // MardPaymentCallback makes Yes clickable again on failure or on a non-success reply.
            ChargeEtisalatMard.getYesButton(activity).setClickable(false);
            ChargeEtisalatMard.getLoadingHelper(activity).showProgress(false);
            ChargeEtisalatMard.getConfirmDialog(activity).dismiss();
            ChargeEtisalatMard.sendChargeRequest(activity);
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
