/*
 * Dialog button handler that cancels the dialog and then shows the pay screen's error dialog. Any
 * cancel listener set on that dialog also runs during the cancel.
 */
package app.payment.invoices;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;

public class InvoicePayDialogCancelListener implements DialogInterface.OnClickListener {

    private final CompanyInvoicesPay invoicesPay;

    public InvoicePayDialogCancelListener(CompanyInvoicesPay pay) {
        this.invoicesPay = pay;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        CompanyInvoicesPay.getDialogHelper(invoicesPay).showErrorDialog(invoicesPay);
    }
}
