/*
 * Handles the reply to the inquiry request started by InquiryClickListener. Every outcome first
 * dismisses the progress dialog. Outcomes that leave the user on the inquiry screen turn the
 * result button back on, because the click listener locked it. A Success status moves on to the
 * pay screen with the bill and the code, and a rejected session key logs out. Any other status, or
 * an unsuccessful HTTP reply, shows a message.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.mazaya.R;

import app.model.bill.BillInquiryResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<BillInquiryResponse> {
    public final BeinSportInquiry inquiry;

    public InquiryResponseCallback(BeinSportInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        BeinSportInquiry.getHelper(inquiry).progressDialogBox.dismiss();
        BeinSportInquiry.getShowResultButton(inquiry).setClickable(true);
        // Failures are told apart by exception type: a timeout, an ApiException and anything else
        // each get their own message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(inquiry, R.string.notConnect, inquiry, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(inquiry, R.string.err_try, inquiry, 1);
        } else {
            AppUtils.showToast(inquiry, R.string.try_again, inquiry, 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        BeinSportInquiry.getHelper(inquiry).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse billDet = response.body();

            String msg = billDet.getStatus();
            String err = billDet.getMessage();
            // The status is matched exactly against literal values. The session branch also needs
            // the message to equal its literal, trailing space included. Anything else falls to
            // the last branch and shows the server's message.
            if (msg.equals("Success")) {
                // On success the result button is not unlocked, because the user leaves for the
                // pay screen.
                Intent intent = new Intent(inquiry, BeinSportPay.class);
                Log.e("** programName", billDet.toString());
                intent.putExtra("BillDetails", billDet);
                // Phone carries the channel code stored by InquiryClickListener, not a separate
                // phone field.
                intent.putExtra("Phone", BeinSportInquiry.getChannelCode(inquiry));

                inquiry.startActivity(intent);
            } else if (msg.equals("Error") && "Invalied SecretKey ".equals(err)) {
                // the server rejected the session key: log out and return to login
                BeinSportInquiry.getSessionManager(inquiry).clearSession();
                Intent i = new Intent(inquiry, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(i);

            } else {
                BeinSportInquiry.getShowResultButton(inquiry).setClickable(true);
                Toast.makeText(inquiry, err, Toast.LENGTH_SHORT).show();
            }
        } else {
            BeinSportInquiry.getShowResultButton(inquiry).setClickable(true);
            AppUtils.showToast(inquiry, R.string.pleaseTryagain, inquiry, 1);
        }
    }
}
