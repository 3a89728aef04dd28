/*
 * Starts a payment when a network is available: the pay button is made unclickable, a new dialog
 * helper shows its loader, and startPayment runs, with the payment callback releasing both.
 * Offline, only a short toast is shown.
 */
package app.payment.performa.listeners;

import android.view.View;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.mazaya.R;

public class PayClickListener implements View.OnClickListener {
    public final PerformaPay pay;

    public PayClickListener(PerformaPay activity) {
        pay = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(pay)) {
            PerformaPay.getPayButton(pay).setClickable(false);
            PerformaPay.setDialogHelper(pay, new DialogHelper(pay));
            PerformaPay.getDialogHelper(pay).showProgress(false);
            PerformaPay.startPayment(pay);
        } else {
            AppUtils.showToast(pay, R.string.notConnect_internet, pay, 0);
        }
    }
}
