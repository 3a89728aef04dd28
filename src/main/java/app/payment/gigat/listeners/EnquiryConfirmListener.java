/*
 * Checks the enquiry form and starts the charge enquiry when the submit button is tapped. With a
 * network and a non-empty phone field, it locks the button, opens a new first progress dialog and
 * stores the selected charge code and the composed phone code on the screen. It then calls
 * sendGigatEnquiry, whose callback reads these values and dismisses the dialog.
 */
package app.payment.gigat.listeners;

import android.view.View;

import common.util.AppUtils;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;
import com.drarevel.mazaya.R;

public class EnquiryConfirmListener implements View.OnClickListener{

    private final AddGigatEnquiry enquiry;

    public EnquiryConfirmListener(AddGigatEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(enquiry)) {
            if(enquiry.getPhoneInput().getText().toString().isEmpty()){
                AppUtils.showToast(enquiry,R.string.fill_all_f,enquiry,0);
            }else{
                // The dialog and both codes are set before sendGigatEnquiry runs, because the
                // request and ChargeEnquiryCallback use them.
                enquiry.getSubmitButton().setClickable(false);
                enquiry.setFirstHelper(new DialogHelper(enquiry));
                enquiry.getFirstHelper().showProgress(true);
                // The spinner's selected item id is turned into an int and used as an index into
                // resultList, so the adapter's ids and the list positions must line up.
                enquiry.setChargeCode(enquiry.getResultList()
                        .get(Integer.parseInt("" + enquiry.getTypeSpinner().getSelectedItemId()))
                        .getValue());
                // The result is "0", then the removeDigits result, a dash and the phone text; for
                // example 12 and 3456789 give 012-3456789.
                enquiry.setGovCode(AppUtils
                        .newBuilder("0")
                        .append(enquiry.getSessionHelper().removeDigits(enquiry.getGovSpinner().getSelectedItem().toString()))
                        .append("-")
                        .append(enquiry.getPhoneInput().getText().toString()).toString());
                enquiry.sendGigatEnquiry();
            }
        } else {
            AppUtils.showToast(enquiry, R.string.notConnect_internet,enquiry,0);
        }
    }
}
