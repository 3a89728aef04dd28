/*
 * Dismisses the pay screen's progress dialog when a dialog using this listener is cancelled, for
 * example by Back or by a tap outside it.
 */
package app.payment.invoices;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;

public class InvoicePayCancelListener implements DialogInterface.OnCancelListener {

    private final CompanyInvoicesPay invoicesPay;

    public InvoicePayCancelListener(CompanyInvoicesPay pay) {
        this.invoicesPay = pay;
    }

    public void onCancel(DialogInterface dialog) {
        CompanyInvoicesPay.getDialogHelper(invoicesPay).progressDialogBox.dismiss();
    }
}
