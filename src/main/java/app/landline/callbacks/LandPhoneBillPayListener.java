/*
 * Click handler that validates the landline number form and starts a bill inquiry. It checks the
 * network and requires both fields, with the number at most eight characters long. It then builds
 * the full number, locks the button, shows progress and calls inquiry().
 */
package app.landline.callbacks;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

public class LandPhoneBillPayListener implements View.OnClickListener {
    private final LandPhoneBill bill;

    public LandPhoneBillPayListener(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(bill)) {
            if (bill.getNumberField().getText().toString().isEmpty() || bill.getAreaCodeField().getText().toString().isEmpty()) {
                AppUtils.showToast(bill, R.string.fill_all_f, bill, 0);
            } else {
                // Only the upper bound is checked, so a one-digit number still goes to the server.
                if (bill.getNumberField().getText().toString().length() > 8) {
                    AppUtils.showToast(bill, R.string.check_land_num, bill, 0);
                } else {
                    // The area code and the number are joined with a hyphen: "02" and "12345678"
                    // give "02-12345678".
                    bill.setFullNumber(bill.getAreaCodeField().getText().toString() + "-" + bill.getNumberField().getText().toString());
                    bill.getInquiryButton().setClickable(false);
                    // A fresh helper is installed before progress is shown, because the inquiry
                    // callback dismisses the progress dialog of the helper the screen holds at
                    // that time.
                    bill.setDialogHelper(new DialogHelper(bill));
                    bill.getDialogHelper().showProgress(false);
                    bill.inquiry();
                }
            }
        } else {
            AppUtils.showToast(bill, R.string.notConnect_internet, bill, 0);
        }
    }
}
