/*
 * Sends the user from the invoice pay screen to Home2. The flags clear the existing task, so Back
 * cannot return to the payment form.
 */
package app.payment.invoices;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;

public class InvoicePayHomeListener implements View.OnClickListener {

    private final CompanyInvoicesPay invoicesPay;

    public InvoicePayHomeListener(CompanyInvoicesPay pay) {
        this.invoicesPay = pay;
    }

    public void onClick(View v) {
        Intent si = new Intent(invoicesPay, Home2.class);
        si.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        invoicesPay.startActivity(si);
    }

}
