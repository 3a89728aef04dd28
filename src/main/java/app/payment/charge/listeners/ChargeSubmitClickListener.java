/*
 * Submit handler for the Vodafone charge dialog. With a network connection it locks the confirm
 * button, shows progress, closes the dialog and sends the charge request; without one it only
 * shows a toast.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ChargeSubmitClickListener implements View.OnClickListener {

    public final ChargeVodafoneMard activity;

    public ChargeSubmitClickListener(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Makes the confirm button ignore any further taps from this point on.
            ChargeVodafoneMard.getConfirmButton(activity).setClickable(false);
            ChargeVodafoneMard.getDialogHelper(activity).showProgress(false);
            ChargeVodafoneMard.getChargeDialog(activity).dismiss();
            ChargeVodafoneMard.sendChargeRequest(activity);
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
