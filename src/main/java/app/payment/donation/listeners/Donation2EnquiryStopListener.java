/*
 * Click handler that, with a network available, disables the yes button, shows progress, closes
 * the bill dialog and submits the payment. Without a network it only shows a toast.
 */
package app.payment.donation.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;
import com.drarevel.mazaya.R;

public class Donation2EnquiryStopListener implements View.OnClickListener {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryStopListener(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(enquiry)) {
            AppUtils.showToast(enquiry, R.string.notConnect_internet, enquiry, 0);
        } else {
            // Making the yes button unclickable stops a second tap from submitting again.
            Donation2Enquiry.getYesButton(enquiry).setClickable(false);
            Donation2Enquiry.getProgressHelper(enquiry).showProgress(false);
            Donation2Enquiry.getBillDialog(enquiry).dismiss();
            Donation2Enquiry.runSubmit(enquiry);
        }
    }
}
