/*
 * Click handler that starts the bill payment. With a network it locks the pay button, shows
 * progress and calls payBill(); without one it only shows a toast.
 */
package app.landline.callbacks;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;
import com.drarevel.mazaya.R;

public class LandPhoneBillRefreshListener implements View.OnClickListener {
    private final LandPhoneBill bill;

    public LandPhoneBillRefreshListener(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(bill)) {
            bill.getPayButton().setClickable(false);
            // Reuses the helper the screen already holds, which the inquiry click installed before
            // inquiring.
            bill.getDialogHelper().showProgress(false);
            bill.payBill();
        } else {
            AppUtils.showToast(bill, R.string.notConnect_internet, bill, 0);
        }
    }
}
