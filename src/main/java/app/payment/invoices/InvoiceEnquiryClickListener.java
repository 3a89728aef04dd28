/*
 * Validates and sends a company bill enquiry when its button is clicked. It checks connectivity
 * first, then checks that the entered number is not empty.
 */
package app.payment.invoices;

import android.view.View;
import android.widget.Toast;

import app.helpers.DialogHelper;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.mazaya.R;

public class InvoiceEnquiryClickListener implements View.OnClickListener {

    private final CompanyInvoiceEnquiry enquiry;

    public InvoiceEnquiryClickListener(CompanyInvoiceEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(enquiry)) {
            // The entered text is stored on the screen before the empty check, so the reply
            // callback later reads this same value to pass to the pay screen.
            CompanyInvoiceEnquiry.setCompanyNumber(enquiry,CompanyInvoiceEnquiry.getPhoneInput(enquiry).getText().toString());
            if (CompanyInvoiceEnquiry.getCompanyNumber(enquiry).isEmpty())
                AppUtils.showToast(enquiry, R.string.fill_all_f, enquiry, Toast.LENGTH_SHORT);
            else {
                // The button is disabled and a new loader is created before the request, because
                // the reply callbacks dismiss this loader and re-enable the button.
                CompanyInvoiceEnquiry.getEnquiryButton(enquiry).setClickable(false);
                CompanyInvoiceEnquiry.setLoader(enquiry,new DialogHelper(enquiry));
                CompanyInvoiceEnquiry.getLoader(enquiry).showProgress(false);
                CompanyInvoiceEnquiry.invokeSendEnquiry(enquiry);
            }
        } else
            AppUtils.showToast(enquiry, R.string.notConnect_internet, enquiry, Toast.LENGTH_SHORT);
    }
}
