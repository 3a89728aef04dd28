/*
 * Starts a One Card payment when the network is available. It locks the pay button, installs a
 * fresh loading dialog and shows it, then triggers the payment. The callback later closes that
 * dialog and unlocks the button on failure.
 */
package app.payment.listeners;

import android.view.View;

import common.util.AppUtils;
import app.helpers.DialogHelper;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.mazaya.R;

public class OneCardPaySubmitListener implements View.OnClickListener {
    public final OneCardPay activity;

    public OneCardPaySubmitListener(final OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The button is locked before the request so that repeated taps cannot send a second
            // payment.
            OneCardPay.getPayButton(activity).setClickable(false);
            OneCardPay.setLoadingDialog(activity, new DialogHelper(activity));
            OneCardPay.getLoadingDialog(activity).showProgress(false);
            OneCardPay.triggerPayment(activity);
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
