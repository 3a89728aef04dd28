/*
 * Starts the payment when the pay button is clicked, but only when a network is available. Without
 * one it just shows a no-connection message and leaves the button and the progress dialog as they
 * are.
 */
package app.payment.channels.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.mazaya.R;

public class PayClickListener implements View.OnClickListener {

    public final BeinSportPay pay;

    public PayClickListener(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(pay)) {
            BeinSportPay.getProgressHelper(pay).showProgress(false);
            // The button is made unclickable here; PayResponseCallback turns it back on with
            // setClickable(true).
            BeinSportPay.getPayButton(pay).setClickable(false);
            // The button is locked before the call is made, so a second tap cannot start a second
            // payment while the first is pending.
            BeinSportPay.startPayment(pay);
        } else {
            AppUtils.showToast(pay, R.string.notConnect_internet, pay, 0);
        }
    }
}
