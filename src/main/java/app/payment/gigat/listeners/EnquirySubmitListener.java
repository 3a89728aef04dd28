/*
 * Starts the package list fetch from the enquiry screen when a network is available, and otherwise
 * shows a no-internet toast. It stores phoneNumber from the removeDigits result of the governorate
 * spinner and typeCode from the phone input. It opens the second progress dialog before
 * sendGigatCharge, because EnquiryFetchCallback dismisses that dialog.
 */
package app.payment.gigat.listeners;

import android.view.View;

import common.util.AppUtils;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;
import com.drarevel.mazaya.R;

public class EnquirySubmitListener implements View.OnClickListener{

    private final AddGigatEnquiry enquiry;

    public EnquirySubmitListener(AddGigatEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(enquiry)) {
            enquiry.setPhoneNumber(enquiry.getSessionHelper().removeDigits(enquiry.getGovSpinner().getSelectedItem().toString()));
            enquiry.setTypeCode(enquiry.getPhoneInput().getText().toString());
            enquiry.setSecondHelper(new DialogHelper(enquiry));
            enquiry.getSecondHelper().showProgress(false);
            enquiry.sendGigatCharge();
        } else {
            AppUtils.showToast(enquiry,R.string.notConnect_internet,enquiry,0);
        }
    }
}
