/*
 * Runs when a dialog is cancelled and dismisses the progress dialog held by the enquiry's progress
 * helper, so the spinner does not outlive the cancelled dialog.
 */
package app.payment.donation.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;

public class Donation2EnquiryDialogCancelListener implements DialogInterface.OnCancelListener {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryDialogCancelListener(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Donation2Enquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();
    }
}
