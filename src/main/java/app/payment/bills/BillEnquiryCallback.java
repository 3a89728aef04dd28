/*
 * Turns the reply to a bill enquiry into the next step for the enquiry screen it was built with.
 * Every outcome first dismisses that screen's progress dialog. A "Success" reply opens
 * GeneralFacilitiesPay with the bill and the values the enquiry screen collected, a rejected
 * secret key clears the session and restarts at Login, and any other reply re-enables the enquiry
 * button and shows a message. The callback reads the enquiry activity's fields when the reply
 * arrives, so they must be set before the call is sent.
 */
package app.payment.bills;

import android.content.Intent;
import android.widget.Toast;

import app.model.bill.BillInquiryResponse;
import common.net.ApiException;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the bill enquiry reply; on success it opens the payment screen with the bill and the
 * values the payment needs.
 */
public class BillEnquiryCallback implements Callback<BillInquiryResponse> {

    private final GeneralFacilitiesEnquiry enquiry;

    public BillEnquiryCallback(GeneralFacilitiesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        enquiry.loadingDialog.progressDialogBox.dismiss();
        // EnquirySubmitClickListener disabled the button before sending, so without this the user
        // could not retry after a failed call.
        enquiry.enquiryButton.setClickable(true);
        // A timeout gets the connection message, an ApiException the error message, and any other
        // throwable the generic retry message.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(enquiry, R.string.notConnect, enquiry, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(enquiry, R.string.err_try, enquiry, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(enquiry, R.string.try_again, enquiry, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        enquiry.loadingDialog.progressDialogBox.dismiss();
        // A non-2xx status or an empty body is treated like a failure: the button is re-enabled
        // and a retry toast is shown.
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse bill = response.body();
            String status = bill.getResponse();
            String message = bill.getMessage();
            // The constant is compared first, so a null status falls through to the error branches
            // instead of throwing.
            if ("Success".equals(status)) {
                Intent intent = new Intent(enquiry, GeneralFacilitiesPay.class);
                // The whole bill goes as a Serializable extra under "BillDetails"; the other
                // extras carry what the enquiry screen already held, with the account number under
                // "number".
                intent.putExtra("BillDetails", bill);
                intent.putExtra("title", enquiry.title);
                intent.putExtra("serviceId", enquiry.serviceId);
                intent.putExtra("number", enquiry.accountNumber);
                intent.putExtra("billsID", enquiry.billsId);
                intent.putExtra("billsName", enquiry.billsName);
                intent.putExtra("MeterReading", enquiry.meterReading);
                enquiry.startActivity(intent);
            } else if ("Error".equals(status) && "Invalied SecretKey ".equals(message)) {
                // The session is cleared before Login starts, and the flags below empty the task,
                // so Back cannot return to this screen.
                enquiry.billInfo.clearSession();
                Intent intent = new Intent(enquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(intent);
            } else {
                // Only this branch and the failures re-enable the button; after a success it stays
                // disabled.
                enquiry.enquiryButton.setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            enquiry.enquiryButton.setClickable(true);
            AppUtils.showToast(enquiry, R.string.pleaseTryagain, enquiry, Toast.LENGTH_LONG);
        }
    }
}
