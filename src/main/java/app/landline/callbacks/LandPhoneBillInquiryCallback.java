/*
 * Receives the Retrofit result of a landline bill inquiry and updates the bill screen from it.
 * Every path first closes the progress dialog. A body with status "Success" copies the customer
 * name, the amounts, the payable flag and the operation number into the screen and opens its
 * confirm dialog. A rejected secret key ends the session and returns to login. Any other outcome
 * re-enables the inquiry button and shows a toast.
 */
package app.landline.callbacks;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandPhoneBillInquiryCallback implements Callback<BillInquiryResponse> {
    private final LandPhoneBill bill;

    public LandPhoneBillInquiryCallback(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        // This progress dialog belongs to the helper the inquiry click installed, so it is closed
        // before any branch runs.
        bill.getDialogHelper().progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse inquiry = response.body();
            String status = inquiry.getStatus();
            String message = inquiry.getMessage();

            // On this path the inquiry button stays unclickable while the confirm dialog is up.
            // setPaymentEnabled takes the server's payable flag as is.
            if (status.equals("Success")) {
                bill.setCustomerName(inquiry.getCustomerName());
                bill.setBillAmount(inquiry.getBillAmount());
                bill.setServiceCost(inquiry.getServiceCost());
                bill.setTotalCost(inquiry.getTotalAmount());
                bill.setPaymentEnabled(inquiry.isPayable());
                bill.setOperationNumber(inquiry.getOperationNumber());
                bill.showConfirmDialog();
            } else {

                // The message must match exactly, trailing space included. The login intent
                // empties the task, so back cannot return here. The inquiry button is not
                // re-enabled on this path.
                if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    bill.getSessionHelper().clearSession();
                    Intent intent = new Intent(bill, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bill.startActivity(intent);
                } else {
                    // Inquiry Failed To Retrieve Bill Details
                    bill.getInquiryButton().setClickable(true);
                    // Any other status, including an "Error" with a different message, lands here
                    // and shows the server's message unchanged.
                    Toast.makeText(bill, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // else of "response isSuccessful"
            bill.getInquiryButton().setClickable(true);
            // A non-2xx HTTP code or an empty body is treated as a generic retry case.
            AppUtils.showToast(bill, R.string.pleaseTryagain, bill, 1);
        }
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        bill.getDialogHelper().progressDialogBox.dismiss();
        bill.getInquiryButton().setClickable(true);
        // Failures map to three toasts: one for a socket timeout, one for a Volley ServerError,
        // and one for anything else.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(bill, R.string.notConnect, bill, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(bill, R.string.err_try, bill, 1);
        } else {
            AppUtils.showToast(bill, R.string.try_again, bill, 1);
        }
    }
}
