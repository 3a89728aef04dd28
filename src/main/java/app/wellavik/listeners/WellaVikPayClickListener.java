/*
 * Starts a bill enquiry on the WellaVik screen when the pay view is clicked, but only if a network
 * is available and the phone number has exactly 11 characters.
 */
package app.wellavik.listeners;

import common.util.AppUtils;
import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.R;

public class WellaVikPayClickListener implements View.OnClickListener {


    private final WellaVik bills;

    public WellaVikPayClickListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(bills)) {
            WellaVik.setPhoneNumber(bills, WellaVik.getPhoneInput(bills).getText().toString());

            // Only the length is checked, so any 11 characters pass; the typed number is stored
            // before the check either way.
            if (!(WellaVik.getPhoneNumber(bills).length() == 11)) {
                AppUtils.showToast(bills, R.string.num_11, bills, 0);

            } else {
                // The enquiry button stays unclickable, blocking a second request, until
                // WellaVikPayCallback turns it back on.
                WellaVik.getEnquiryButton(bills).setClickable(false);
                WellaVik.setDialogHelper(bills, new DialogHelper(bills));
                WellaVik.getDialogHelper(bills).showProgress(false);
                WellaVik.sendEnquiry(bills);
            }
        } else {
            AppUtils.showToast(bills, R.string.notConnect_internet, bills, 0);
        }
    }
}
