package app.landline.callbacks;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;
import com.drarevel.mazaya.R;

/**
 * Starts the bill payment when a connection is available.
 */
public class LandPhoneBillRefreshListener implements View.OnClickListener {
    private final LandPhoneBill bill;

    public LandPhoneBillRefreshListener(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        if (c.a.a.a.a_2.a(bill)) {
            // The payment callback makes this button clickable again on every outcome.
            bill.getPayButton().setClickable(false);
            bill.getDialogHelper().showProgress(false);
            bill.sendPaymentRequest();
        } else {
            c.a.a.a.a_2.a(bill, R.string.notConnect_internet, bill, 0);
        }
    }
}
