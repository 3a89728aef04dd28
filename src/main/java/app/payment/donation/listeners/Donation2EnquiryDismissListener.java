/*
 * Click handler that only dismisses the enquiry's bill dialog, so any amounts already stored on
 * the activity stay as they are.
 */
package app.payment.donation.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;

public class Donation2EnquiryDismissListener implements View.OnClickListener {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryDismissListener(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        Donation2Enquiry.getBillDialog(enquiry).dismiss();

    }
}
