/*
 * Reacts to printer status messages for the CompanyInvoicesPay screen, chosen by msg.what. Code
 * 100 only shows a toast. Code 101 shows a toast, builds the receipt image and schedules a delayed
 * disconnect and form reset. Code 102 dismisses progress, shows the error dialog and finishes the
 * screen. Code 103 opens the Result screen in a cleared task and dismisses progress.
 */
package app.payment.invoices;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class InvoicePayHandler extends Handler {

    private final CompanyInvoicesPay invoicesPay;

    public InvoicePayHandler(CompanyInvoicesPay invoicesPay) {
                this.invoicesPay = invoicesPay;
    }

    public void handleMessage(Message msg) {
        // Codes outside 100 to 103 are ignored.
        switch (msg.what) {
            case 100:
                Toast.makeText(invoicesPay, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                // If building the receipt throws, the delayed disconnect and field clearing are
                // never scheduled. A paired-device error message is shown and progress is
                // dismissed instead.
                try {
                    Toast.makeText(invoicesPay, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    invoicesPay.buildReceiptImage();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer may be null when the delay ends, hence the check.
                            // Clearing the edit texts of the whole window empties the form for the
                            // next payment.
                            if (CompanyInvoicesPay.getPrinter(invoicesPay) != null)
                                CompanyInvoicesPay.getPrinter(invoicesPay).disconnect();
                            invoicesPay.clearEditTexts((ViewGroup) invoicesPay.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    invoicesPay.showMessage(invoicesPay.getResources().getString(R.string.errorFindPairedDevices));
                    CompanyInvoicesPay.getDialogHelper(invoicesPay).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(invoicesPay, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                CompanyInvoicesPay.getDialogHelper(invoicesPay).progressDialogBox.dismiss();
                CompanyInvoicesPay.getDialogHelper(invoicesPay).showErrorDialog(invoicesPay);
                invoicesPay.finish();
                break;
            case 103:
                Toast.makeText(invoicesPay, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(invoicesPay, Result.class);
                // The cleared task makes Result the only screen left, so Back does not return to
                // the paid form.
                intent.putExtra("keyR", "20");
                intent.putExtra("typeR", "فواتير الشركه");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                invoicesPay.startActivity(intent);
                CompanyInvoicesPay.getDialogHelper(invoicesPay).progressDialogBox.dismiss();
                break;
        }
    }
}
