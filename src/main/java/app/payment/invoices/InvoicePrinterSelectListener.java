/*
 * Handles a pick from the pay screen's paired-device list. The chosen position indexes both the
 * names array and the devices array, so the two must be in the same order. A device whose name
 * contains one of six fragments gets a BluetoothPrinter set to model TIII and status "GBK", plus
 * the screen's handler, and then starts printing.
 */
package app.payment.invoices;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class InvoicePrinterSelectListener implements DialogInterface.OnClickListener {

    private final CompanyInvoicesPay invoicesPay;

    public InvoicePrinterSelectListener(CompanyInvoicesPay pay) {
        this.invoicesPay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        try {
            // The contains check is case-sensitive, so a name like "pos-58" matches none of the
            // fragments. Names that match none do nothing. Any exception, including an
            // out-of-range position, dismisses progress and shows the error dialog.
            if (CompanyInvoicesPay.getDeviceNames(invoicesPay)[position].contains("POS") || CompanyInvoicesPay.getDeviceNames(invoicesPay)[position].contains("Razy") || CompanyInvoicesPay.getDeviceNames(invoicesPay)[position].contains("T12")
                    || CompanyInvoicesPay.getDeviceNames(invoicesPay)[position].contains("RM") || CompanyInvoicesPay.getDeviceNames(invoicesPay)[position].contains("TIII") || CompanyInvoicesPay.getDeviceNames(invoicesPay)[position].contains("AB")) {
                CompanyInvoicesPay.setPrinter(invoicesPay,new BluetoothPrinter(CompanyInvoicesPay.getDevices(invoicesPay)[position]));
                CompanyInvoicesPay.getPrinter(invoicesPay).setModel(PrinterModel.TIII);
                CompanyInvoicesPay.getPrinter(invoicesPay).setStatus("GBK");
                // Set before startPrinting is called, so the printer already holds the screen's
                // handler when printing begins.
                CompanyInvoicesPay.getPrinter(invoicesPay).handler = invoicesPay.handler;
                CompanyInvoicesPay.getPrinter(invoicesPay).startPrinting();
            }
        } catch (Exception e) {
            CompanyInvoicesPay.getDialogHelper(invoicesPay).progressDialogBox.dismiss();
            CompanyInvoicesPay.getDialogHelper(invoicesPay).showErrorDialog(invoicesPay);
        }
    }
}
