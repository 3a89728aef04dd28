/*
 * Handles the reply to the signal inquiry started by SignalSendListener. The loader dialog is
 * dismissed first in every case, and the send button is unlocked wherever the user stays to try
 * again. On Success the bill, service cost, commission, total and credit flag are copied into the
 * signal screen and the bill dialog is shown. A rejected session key clears the session and opens
 * login.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.mazaya.R;

import app.model.bill.BillInquiryResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignalResponseCallback implements Callback<BillInquiryResponse> {
    public final SendSignal signal;

    public SignalResponseCallback(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        SendSignal.getLoader(signal).progressDialogBox.dismiss();
        SendSignal.getEnquirySendButton(signal).setClickable(true);
        // Failures are split by exception type: a timeout, an ApiException and anything else each
        // get their own message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(signal, R.string.notConnect, signal, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(signal, R.string.err_try, signal, 1);
        } else {
            AppUtils.showToast(signal, R.string.try_again, signal, 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        SendSignal.getLoader(signal).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse billInquiry = response.body();
            String msg = billInquiry.getStatus();
            String err = billInquiry.getMessage();

            // The status is matched exactly. The session branch also needs the message to equal
            // its literal, trailing space included.
            if (msg.equals("Success")) {
                SendSignal.setBill(signal, billInquiry.getBill());
                SendSignal.setServiceCost(signal, billInquiry.getServiceCost());
                SendSignal.setCommission(signal, billInquiry.getCommission());
                SendSignal.setTotalCost(signal, billInquiry.getTotalCost());
                SendSignal.setHasEnoughCredit(signal, billInquiry.hasEnoughCredit());
                // The bill dialog is invoked after all five setters have run. The send button
                // stays locked while the dialog is open.
                SendSignal.invokeShowBillDialog(signal);
            } else if (msg.equals("Error") && "Invalied SecretKey ".equals(err)) {
                // the server rejected the session key: log out and return to login
                SendSignal.getToolbarHelper(signal).clearSession();
                // This Login intent carries no flags, so the signal screen stays in the back stack
                // below it.
                Intent intent = new Intent(signal, Login.class);
                signal.startActivity(intent);
            } else {
                SendSignal.getEnquirySendButton(signal).setClickable(true);
                Toast.makeText(signal, err, Toast.LENGTH_SHORT).show();
            }
        } else {
            SendSignal.getEnquirySendButton(signal).setClickable(true);
            AppUtils.showToast(signal, R.string.pleaseTryagain, signal, 1);
        }
    }
}
