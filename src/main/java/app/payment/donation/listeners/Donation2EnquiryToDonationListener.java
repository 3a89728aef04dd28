/*
 * Click handler that opens the Donation2 screen from the enquiry screen, using CLEAR_TOP to remove
 * any screens above an existing Donation2 instance.
 */
package app.payment.donation.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;

public class Donation2EnquiryToDonationListener implements View.OnClickListener {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryToDonationListener(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }


    @Override
    public void onClick(View v) {
        Intent i = new Intent(enquiry, Donation2.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(i);
    }
}
