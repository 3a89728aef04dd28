/*
 * Starts a bill enquiry when the enquiry button is clicked, provided the device has a network
 * connection and the number field is not empty. It disables the button, saves the entered text on
 * the screen, creates and shows a fresh progress dialog, and then calls runEnquiry.
 * EnquiryCallback later dismisses that dialog and re-enables the button.
 */
package app.payment.government.events;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

public class EnquiryClickListener implements View.OnClickListener {

    public final GovernmentServicesEnquiry enquiry;
    public EnquiryClickListener(GovernmentServicesEnquiry enquiry){
        this.enquiry = enquiry;
    }


    @Override
    public void onClick(View v) {

        if (AppUtils.isNetworkAvailable(enquiry)){

            if (GovernmentServicesEnquiry.getNumberInput(enquiry).getText().toString().isEmpty()){
                AppUtils.showToast(enquiry, R.string.fill_all_f, enquiry, 0);
            } else {
                GovernmentServicesEnquiry.getEnquiryButton(enquiry).setClickable(false);
                // The number is saved before the request so that EnquiryCallback can pass the same
                // value on to the pay screen.
                GovernmentServicesEnquiry.setEnteredNumber(enquiry, GovernmentServicesEnquiry.getNumberInput(enquiry).getText().toString());
                GovernmentServicesEnquiry.setProgressHelper(enquiry, new DialogHelper(enquiry));
                GovernmentServicesEnquiry.getProgressHelper(enquiry).showProgress(false);
                GovernmentServicesEnquiry.runEnquiry(enquiry);
            }

        } else {
            AppUtils.showToast(enquiry, R.string.notConnect_internet, enquiry, 0);
        }

    }
}
