/*
 * Click handler on the WellaVik category screen that opens the company invoice enquiry screen,
 * passing no extras and setting the clear-top and clear-task flags.
 */
package app.wellavik.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVikCategory;

public class CompanyInvoiceEnquiryListener implements View.OnClickListener {
    /**
     * Category activity that serves as both the intent's context and the caller of startActivity.
     */
    public final WellaVikCategory wellaVikCategory;


    public CompanyInvoiceEnquiryListener(WellaVikCategory wellaVikCategory) {
        this.wellaVikCategory = wellaVikCategory;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(wellaVikCategory, CompanyInvoiceEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        wellaVikCategory.startActivity(intent);
    }
}
