/*
 * Checks the enquiry input and sends the bill enquiry for GeneralFacilitiesEnquiry. With no
 * network only a toast is shown.
 */
package app.payment.bills;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.mazaya.R;

/**
 * Enquiry button: checks the connection and the account number (and for gas the meter reading),
 * then sends the enquiry with the button disabled until the reply.
 */
public class EnquirySubmitClickListener implements View.OnClickListener {

    private final GeneralFacilitiesEnquiry enquiry;

    public EnquirySubmitClickListener(GeneralFacilitiesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(enquiry)) {
            // The account number is stored on the activity here, because BillEnquiryCallback
            // forwards this field to the payment screen.
            enquiry.accountNumber = enquiry.accountNumberInput.getText().toString();
            // The meter reading is required only when the bill type id is "232"; for any other
            // type an empty reading is accepted.
            if (enquiry.accountNumber.isEmpty() || (enquiry.billsId.equals("232")
                    && enquiry.meterReadingInput.getText().toString().isEmpty())) {
                AppUtils.showToast(enquiry, R.string.fill_all_f, enquiry, Toast.LENGTH_SHORT);
            } else {
                // The button stays disabled until BillEnquiryCallback re-enables it on an error,
                // which blocks duplicate enquiries.
                enquiry.enquiryButton.setClickable(false);
                enquiry.loadingDialog.showProgress(false);
                GeneralFacilitiesEnquiry.sendEnquiry(enquiry);
            }
        } else {
            AppUtils.showToast(enquiry, R.string.notConnect_internet, enquiry, Toast.LENGTH_SHORT);
        }
    }
}
