/*
 * Dialog button handler that cancels its own dialog and then resets the enquiry's progress helper,
 * passing the enquiry activity to reset.
 */
package app.payment.donation.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;

public class Donation2EnquiryCancelListener implements DialogInterface.OnClickListener {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryCancelListener(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Donation2Enquiry.getProgressHelper(enquiry).reset(enquiry);
    }
}
