/*
 * Pay button handler. After checking for a network and for non-empty amount and phone fields, it
 * copies the selected service's id and name and the phone number onto the enquiry activity. It
 * then shows progress and starts the donation request with the typed amount.
 */
package app.payment.donation.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;
import com.drarevel.mazaya.R;

public class Donation2EnquiryPayListener implements View.OnClickListener {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryPayListener(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(enquiry)) {
            AppUtils.showToast(enquiry, R.string.notConnect_internet, enquiry, 0);
        } else {
            if (
                    !Donation2Enquiry.getDonationValueInput(enquiry).getText().toString().isEmpty() &&
                            !Donation2Enquiry.getPhoneInput(enquiry).getText().toString().isEmpty()
            ) {
                int pos = Donation2Enquiry.getDonationTypeSpinner(enquiry).getSelectedItemPosition();
                // The spinner position indexes the stored service list. A list not yet loaded, no
                // selection (position -1) or a position past the end of the list is treated like
                // an empty field.
                if (Donation2Enquiry.getDevices(enquiry) == null || pos < 0
                        || pos >= Donation2Enquiry.getDevices(enquiry).size()) {
                    AppUtils.showToast(enquiry, R.string.fill_all_f, enquiry, 0);
                    return;
                }
                // The service id is stored as text in the remark field; for example, service id 7
                // becomes "7".
                Donation2Enquiry.setRemark(enquiry, String.valueOf(Donation2Enquiry.getDevices(enquiry).get(pos).getServiceId()));
                Donation2Enquiry.setMerchantName(enquiry, Donation2Enquiry.getDevices(enquiry).get(pos).getName());
                Donation2Enquiry.setPhoneNumber(enquiry, Donation2Enquiry.getPhoneInput(enquiry).getText().toString());
                Donation2Enquiry.getProgressHelper(enquiry).showProgress(true);
                Donation2Enquiry.runRequestDonation(enquiry, Donation2Enquiry.getDonationValueInput(enquiry).getText().toString());
            } else {
                AppUtils.showToast(enquiry, R.string.fill_all_f, enquiry, 0);
            }
        }
    }
}
