/*
 * Validates the inquiry form and starts the inquiry. With a network and both fields filled, it
 * disables the enquiry button against repeat taps, creates a fresh dialog helper and shows its
 * loader, copies the field texts into the screen's state and calls startInquiry. The response
 * callback later dismisses that loader and re-enables the button.
 */
package app.payment.performa.listeners;

import android.view.View;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.mazaya.R;

public class InquirySubmitClickListener implements View.OnClickListener {
    public final PerformaInquiry inquiry;

    public InquirySubmitClickListener(PerformaInquiry activity) {
        inquiry = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(inquiry)) {
            if (PerformaInquiry.getGovField(inquiry).getText().toString().isEmpty() || PerformaInquiry.getPhoneField(inquiry).getText().toString().isEmpty()) {
                AppUtils.showToast(inquiry, R.string.fill_all_f, inquiry, 0);
            } else {
                PerformaInquiry.getEnquiryButton(inquiry).setClickable(false);
                // A new helper is made for each submit, so the callback's dismiss acts on the
                // loader shown here.
                PerformaInquiry.setDialogHelper(inquiry, new DialogHelper(inquiry));
                PerformaInquiry.getDialogHelper(inquiry).showProgress(false);
                PerformaInquiry.setPhoneNumber(inquiry, PerformaInquiry.getGovField(inquiry).getText().toString());
                PerformaInquiry.setGovernorate(inquiry, PerformaInquiry.getPhoneField(inquiry).getText().toString());
                PerformaInquiry.startInquiry(inquiry);
            }
        } else {
            AppUtils.showToast(inquiry, R.string.notConnect_internet, inquiry, 1);
        }
    }
}
