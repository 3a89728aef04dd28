/*
 * Checks the inquiry form of InternetBillsInquiry when its submit control is clicked, and starts
 * the matching request. Nothing is sent without a network connection. After that the screen's
 * service id decides which fields are needed: the ids in the long list need the governorate code
 * and number, id 196 also needs the amount field, and any other id does nothing at all. On valid
 * input it stores the number as code, dash, number on the screen, shows the session store's
 * progress dialog and calls one of the screen's two request methods.
 */
package app.obsadex.listeners;

import common.util.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;
import com.drarevel.mazaya.R;

public class InquirySubmitListener implements View.OnClickListener {

    private final InternetBillsInquiry inquiry;

    public InquirySubmitListener(final InternetBillsInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(final View view) {

        if (AppUtils.isNetworkAvailable(this.inquiry)) {

            // These services are inquired with the governorate code and number only; 196 also needs a third field
            if (!InternetBillsInquiry.getServiceId(this.inquiry).equals("8") && !InternetBillsInquiry.getServiceId(inquiry).equals("2") && !InternetBillsInquiry.getServiceId(inquiry).equals("3") && !InternetBillsInquiry.getServiceId(inquiry).equals("126") && !InternetBillsInquiry.getServiceId(inquiry).equals("125") && !InternetBillsInquiry.getServiceId(inquiry).equals("195") && !InternetBillsInquiry.getServiceId(inquiry).equals("211") && !InternetBillsInquiry.getServiceId(inquiry).equals("36") && !InternetBillsInquiry.getServiceId(inquiry).equals("33")) {

                // Only 196 is handled among the other ids; every entry of InternetBillsCategories
                // that opens this screen sends one of the listed ids or 196.
                if (InternetBillsInquiry.getServiceId(this.inquiry).equals("196")) {
                    // All three fields must be non-empty. The check is an exact equals(""), so
                    // text made only of spaces counts as filled.
                    if (!InternetBillsInquiry.getGovernCodeEdit(this.inquiry).getText().toString().equals("") && !InternetBillsInquiry.getTelNumEdit(this.inquiry).getText().toString().equals("") && !InternetBillsInquiry.getAmountEdit(this.inquiry).getText().toString().equals("")) {
                        // Example: code 02 and number 12345678 give the inquired number
                        // 02-12345678.
                        InternetBillsInquiry.setInquiredNumber(this.inquiry, InternetBillsInquiry.getGovernCodeEdit(this.inquiry).getText().toString() + "-" + InternetBillsInquiry.getTelNumEdit(this.inquiry).getText().toString());
                        // For 196 only, the text of the field returned by getAmountEdit is saved
                        // with setManualNumber before the request starts.
                        InternetBillsInquiry.setManualNumber(this.inquiry, InternetBillsInquiry.getAmountEdit(this.inquiry).getText().toString());
                        // This is the session store whose progressDialogBox the inquiry callbacks
                        // in this package dismiss on every outcome.
                        InternetBillsInquiry.getSessionStore(this.inquiry).showProgress(false);
                        this.inquiry.requestAccountInquiry();
                    } else {
                        Toast.makeText(this.inquiry, R.string.fill_all_f, 0).show();
                    }
                }
            } else if (!InternetBillsInquiry.getGovernCodeEdit(this.inquiry).getText().toString().equals("") && !InternetBillsInquiry.getTelNumEdit(this.inquiry).getText().toString().equals("")) {
                InternetBillsInquiry.setInquiredNumber(this.inquiry, InternetBillsInquiry.getGovernCodeEdit(this.inquiry).getText().toString() + "-" + InternetBillsInquiry.getTelNumEdit(this.inquiry).getText().toString());
                InternetBillsInquiry.getSessionStore(inquiry).showProgress(false);

                // Among the listed ids only 195 uses requestInquiry. All the others, like 196, go
                // through requestAccountInquiry.
                if (InternetBillsInquiry.getServiceId(this.inquiry).equals("195")) {
                    this.inquiry.requestInquiry();
                } else {
                    this.inquiry.requestAccountInquiry();
                }
            } else {
                // Reached when a listed id is active but the code or number field is empty.
                Toast.makeText(this.inquiry, R.string.fill_all_f, 0).show();
            }
        } else {
            // Without a connection no request is made and no progress dialog is shown.
            AppUtils.showToast(this.inquiry, R.string.notConnect_internet, this.inquiry, 0);
        }
    }
}
