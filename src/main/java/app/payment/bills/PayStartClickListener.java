/*
 * Sends the bill payment for GeneralFacilitiesPay when the device is online; otherwise it shows a
 * toast and sends nothing.
 */
package app.payment.bills;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.mazaya.R;

/**
 * Pay button: when online, disables the button against double taps, shows progress and sends the
 * payment.
 */
public class PayStartClickListener implements View.OnClickListener {

    private final GeneralFacilitiesPay pay;

    public PayStartClickListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(pay)) {
            // The button is disabled before sending, and BillPaymentCallback re-enables it only on
            // an error, so a bill cannot be paid twice by repeated taps.
            GeneralFacilitiesPay.getPayButtonOf(pay).setClickable(false);
            GeneralFacilitiesPay.getDialogHelperOf(pay).showProgress(false);
            GeneralFacilitiesPay.sendPaymentOf(pay);
        } else {
            AppUtils.showToast(pay, R.string.notConnect_internet, pay, Toast.LENGTH_SHORT);
        }
    }
}
