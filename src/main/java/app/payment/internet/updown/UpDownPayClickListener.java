/*
 * Sends the up/down payment request from PayUpDown when its pay button is clicked, provided a
 * network is available.
 */
package app.payment.internet.updown;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;
import com.drarevel.mazaya.R;

public class UpDownPayClickListener implements View.OnClickListener {

    private final PayUpDown payUpDown;

    public UpDownPayClickListener(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    @Override
    public void onClick(final View view) {

        if (AppUtils.isNetworkAvailable(payUpDown)) {
            // The button is disabled before sending so repeated taps cannot send the payment
            // twice. The error listener and the unrecognised-message path of the response listener
            // make it clickable again.
            payUpDown.payButton.setClickable(false);
            payUpDown.progressDialog.showProgress(false);
            payUpDown.sendPaymentRequest();
        } else {
            AppUtils.showToast(payUpDown, R.string.notConnect_internet, payUpDown, 0);
        }
    }
}
