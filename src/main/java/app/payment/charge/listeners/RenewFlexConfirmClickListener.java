/*
 * Confirms a RenewFlex charge. With a network, it disables Yes, shows progress, closes the confirm
 * dialog and calls submitCharge; without one, it only shows a toast.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class RenewFlexConfirmClickListener implements View.OnClickListener {

    private final RenewFlex activity;

    public RenewFlexConfirmClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {

            // RenewFlexPaymentCallback makes Yes clickable again on each reply or failure.
            RenewFlex.getYesButton(activity).setClickable(false);
            RenewFlex.getProgressHelper(activity).showProgress(false);

            RenewFlex.getAirDialog(activity).dismiss();
            RenewFlex.submitCharge(activity);
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
