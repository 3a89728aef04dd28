/*
 * Handles the server reply to a company invoice payment for the CompanyInvoicesPay screen. After
 * dismissing progress, a "Success" reply stores the operation number and then prints. For
 * "wireless" it prints straight away, and for "bluetooth" it goes through the paired-device list,
 * chosen by the value from getMerchantId. An "Error" reply with the exact key message clears the
 * session and restarts at Login. Other replies and failures re-enable the pay button and show a
 * toast.
 */
package app.payment.invoices;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicePayCallback implements Callback<PaymentResponse> {

    private final CompanyInvoicesPay invoicesPay;

    public InvoicePayCallback(CompanyInvoicesPay pay) {
        this.invoicesPay = pay;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        CompanyInvoicesPay.getDialogHelper(invoicesPay).progressDialogBox.dismiss();
        CompanyInvoicesPay.getPayButton(invoicesPay).setClickable(true);
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(invoicesPay, R.string.notConnect, invoicesPay, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(invoicesPay, R.string.err_try, invoicesPay, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(invoicesPay, R.string.try_again, invoicesPay, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        CompanyInvoicesPay.getDialogHelper(invoicesPay).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String validation = response.body().getResponse();
            String mes = response.body().getMessage();
            if (validation.equals("Success")) {
                CompanyInvoicesPay.getDialogHelper(invoicesPay).progressDialogBox.dismiss();
                Toast.makeText(invoicesPay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The operation number is stored before either print path runs.
                CompanyInvoicesPay.setOperationNumbers(invoicesPay,response.body().getOperationNumber());
                // Any value other than these two names prints nothing and leaves the pay button
                // disabled.
                if (CompanyInvoicesPay.getMerchantId(invoicesPay).equals("wireless"))
                    CompanyInvoicesPay.startPrinting(invoicesPay);
                else if (CompanyInvoicesPay.getMerchantId(invoicesPay).equals("bluetooth"))
                    invoicesPay.showPairedDevices();
            } else if (validation.equals("Error") && "Invalied SecretKey ".equals(mes)) {
                // The message is matched exactly, trailing space included. Clearing the task
                // removes the payment screen from the back stack.
                CompanyInvoicesPay.getSessionHelper(invoicesPay).clearSession();
                Intent intent = new Intent(invoicesPay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                invoicesPay.startActivity(intent);
            } else {
                // Non-success replies allow another attempt and show the server's own message.
                CompanyInvoicesPay.getPayButton(invoicesPay).setClickable(true);
                Toast.makeText(invoicesPay, mes, Toast.LENGTH_SHORT).show();
            }
        } else {
            CompanyInvoicesPay.getPayButton(invoicesPay).setClickable(true);
            AppUtils.showToast(invoicesPay, R.string.pleaseTryagain, invoicesPay, Toast.LENGTH_LONG);
        }
    }
}
