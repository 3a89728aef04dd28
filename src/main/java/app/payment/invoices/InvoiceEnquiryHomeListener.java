/*
 * Returns from the enquiry screen to Home2. The flags clear the task, so the enquiry screen and
 * earlier screens are removed from the back stack.
 */
package app.payment.invoices;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;

public class InvoiceEnquiryHomeListener implements View.OnClickListener {

    private final CompanyInvoiceEnquiry enquiry;

    public InvoiceEnquiryHomeListener(CompanyInvoiceEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    public void onClick(View v) {
        Intent si = new Intent(enquiry, Home2.class);
        si.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        enquiry.startActivity(si);
    }
}
