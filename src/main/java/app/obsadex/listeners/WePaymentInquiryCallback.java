/*
 * Handles the reply to an inquiry from InternetBillsInquiry whose result is a BasicInvoice,
 * following the same steps as the bill inquiry callback but leading to WePayment. Both callbacks
 * first dismiss the screen's progress dialog. A failure, a non-2xx reply or an empty body
 * re-enables the show-result button and shows a toast. Status Success passes the invoice, the
 * inquired number and the title to WePayment. One specific Error message clears the session and
 * restarts at Login, and any other status shows the server's message.
 */
package app.obsadex.listeners;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.inquiry.BasicInvoice;

public class WePaymentInquiryCallback implements Callback<BasicInvoice> {

    private final InternetBillsInquiry inquiry;

    public WePaymentInquiryCallback(final InternetBillsInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(final Call<BasicInvoice> call, final Throwable e) {
        InternetBillsInquiry.getSessionStore(this.inquiry).progressDialogBox.dismiss();
        // Re-enabled on each failure so the user can try the inquiry again.
        InternetBillsInquiry.getShowResultButton(this.inquiry).setClickable(true);

        // These are instanceof checks, so a subclass of SocketTimeoutException or ServerError gets
        // the same message as its parent class.
        if (e instanceof SocketTimeoutException) {
            AppUtils.showToast(this.inquiry, R.string.notConnect, this.inquiry, 1);

        } else if (e instanceof ServerError) {
            AppUtils.showToast(this.inquiry, R.string.err_try, this.inquiry, 1);
        } else {
            AppUtils.showToast(this.inquiry, R.string.try_again, this.inquiry, 1);
        }
    }

    @Override
    public void onResponse(final Call<BasicInvoice> call, final Response<BasicInvoice> response) {
        InternetBillsInquiry.getSessionStore(this.inquiry).progressDialogBox.dismiss();

        // A 2xx reply with a null body is treated the same as a non-2xx one.
        if (response.isSuccessful() && response.body() != null) {
            final BasicInvoice invoice = response.body();
            final String status = invoice.getStatus();
            final String message = invoice.getMessage();

            if (status.equals("Success")) {
                // On each success the whole invoice is logged at error level under the tag "**
                // res".
                Log.e("** res", invoice.toString());

                final Intent intent = new Intent(this.inquiry, WePayment.class);
                // Unlike the bill inquiry callback, no ServiceID extra is added; WePayment gets
                // only the invoice, the number and the title. BasicInvoice must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("BillDetails", invoice);
                intent.putExtra("Phone", InternetBillsInquiry.getInquiredNumber(this.inquiry));
                intent.putExtra("Title", InternetBillsInquiry.getTitleText(this.inquiry));
                this.inquiry.startActivity(intent);

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Session is no longer valid: clear it and return to the login screen
                InternetBillsInquiry.getUserInfo(this.inquiry).clearSession();
                final Intent intent = new Intent(this.inquiry, Login.class);
                // NEW_TASK with CLEAR_TASK empties the task, so Back from Login cannot reach the
                // inquiry screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.inquiry.startActivity(intent);
            } else {
                InternetBillsInquiry.getShowResultButton(this.inquiry).setClickable(true);
                // Any other status shows the server's message as is, with Toast.LENGTH_SHORT.
                Toast.makeText(this.inquiry, message, 0).show();
            }
        } else {
            // Non-2xx status or missing body: the generic retry message is shown.
            InternetBillsInquiry.getShowResultButton(this.inquiry).setClickable(true);
            AppUtils.showToast(this.inquiry, R.string.pleaseTryagain, this.inquiry, 1);
        }
    }
}
