/*
 * Handles the server reply to a company bill enquiry for the CompanyInvoiceEnquiry screen. Both
 * callbacks dismiss the loader dialog first. On a successful body with response "Success", the
 * whole reply is passed to the CompanyInvoicesPay screen together with the number that was
 * entered. An "Error" reply with the exact key message clears the session and returns to Login.
 * Every other outcome re-enables the enquiry button and shows a toast.
 */
package app.payment.invoices;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;

import app.model.bill.BillInquiryResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceEnquiryCallback implements Callback<BillInquiryResponse> {

    private final CompanyInvoiceEnquiry enquiry;

    public InvoiceEnquiryCallback(CompanyInvoiceEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The loader is created by InvoiceEnquiryClickListener just before the request is sent, so
        // this callback relies on that click having run first.
        CompanyInvoiceEnquiry.getLoader(enquiry).progressDialogBox.dismiss();
        CompanyInvoiceEnquiry.getEnquiryButton(enquiry).setClickable(true);
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(enquiry, R.string.notConnect, enquiry, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(enquiry, R.string.err_try, enquiry, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(enquiry, R.string.try_again, enquiry, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        CompanyInvoiceEnquiry.getLoader(enquiry).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse companyBillResponse = response.body();
            String validation = companyBillResponse.getResponse();
            String mes = companyBillResponse.getMessage();

            if (validation.equals("Success")) {
                Intent intent = new Intent(enquiry, CompanyInvoicesPay.class);
                // The reply object is put directly into the intent, so BillInquiryResponse must be
                // Serializable or Parcelable for this extra to compile.
                intent.putExtra("BillDetails", companyBillResponse);
                intent.putExtra("Phone", CompanyInvoiceEnquiry.getCompanyNumber(enquiry));
                enquiry.startActivity(intent);
            } else if (validation.equals("Error") && "Invalied SecretKey ".equals(mes)) {
                // The message is matched exactly, trailing space included. The task is cleared so
                // Back cannot reach the enquiry screen after logout.
                CompanyInvoiceEnquiry.getToolbarHelper(enquiry).clearSession();
                Intent intent = new Intent(enquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(intent);
            } else {
                CompanyInvoiceEnquiry.getEnquiryButton(enquiry).setClickable(true);
                Toast.makeText(enquiry, mes, Toast.LENGTH_SHORT).show();
            }

        } else {
            CompanyInvoiceEnquiry.getEnquiryButton(enquiry).setClickable(true);
            AppUtils.showToast(enquiry, R.string.pleaseTryagain, enquiry, Toast.LENGTH_LONG);
        }
    }
}
