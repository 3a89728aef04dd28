/*
 * Starts paying the bill shown on InternetBillsPay when the pay control is clicked, provided a
 * network is available; otherwise it only shows a no-connection toast.
 */
package app.obsadex.listeners;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

public class PayClickListener implements View.OnClickListener {

    private final InternetBillsPay pay;

    public PayClickListener(final InternetBillsPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(final View view) {

        if (AppUtils.isNetworkAvailable(this.pay)) {

            // The pay button is disabled before the request so that a second tap cannot start a
            // duplicate payment.
            InternetBillsPay.getPayButton(this.pay).setClickable(false);
            // Each click creates a new DialogHelper, stores it on the screen and shows it, all
            // before payBill runs.
            InternetBillsPay.setLoader(this.pay, new DialogHelper(this.pay));
            InternetBillsPay.getLoader(this.pay).showProgress(false);
            InternetBillsPay.payBill(this.pay);
        } else {
            AppUtils.showToast(this.pay, R.string.notConnect_internet, this.pay, 0);
        }
    }
}
