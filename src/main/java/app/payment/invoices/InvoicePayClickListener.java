/*
 * Starts a company invoice payment when the pay button is clicked, or shows a no-internet toast
 * when no network is available.
 */
package app.payment.invoices;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.mazaya.R;

public class InvoicePayClickListener implements View.OnClickListener {

    private final CompanyInvoicesPay invoicesPay;

    public InvoicePayClickListener(CompanyInvoicesPay pay) {
        this.invoicesPay = pay;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(invoicesPay)) {
            // The button stays disabled until InvoicePayCallback re-enables it on a failure path,
            // which keeps the payment from being sent twice.
            CompanyInvoicesPay.getPayButton(invoicesPay).setClickable(false);
            CompanyInvoicesPay.getDialogHelper(invoicesPay).showProgress(false);
            CompanyInvoicesPay.requestPayment(invoicesPay);
        } else
            AppUtils.showToast(invoicesPay, R.string.notConnect_internet, invoicesPay, Toast.LENGTH_SHORT);
    }
}
