/*
 * Receives the bill inquiry reply for the WellaVik screen and always begins by closing the dialog
 * helper's progress dialog box. A "Success" status copies the charge value, service cost, fee,
 * total, credit and update flags and the request id onto the screen, then opens the charge dialog.
 * An "Error" with the exact secret-key message clears the session and restarts at Login. Every
 * other outcome, and every transport failure, makes the enquiry button clickable again and shows a
 * toast.
 */
package app.wellavik.listeners;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.model.bill.BillInquiryResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WellaVikPayCallback implements Callback<BillInquiryResponse> {

    private final WellaVik bills;

    public WellaVikPayCallback(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        WellaVik.getDialogHelper(bills).progressDialogBox.dismiss();
        WellaVik.getEnquiryButton(bills).setClickable(true);
        // A timeout, a ServerError, and any other failure each show a different message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(bills, R.string.notConnect, bills, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(bills, R.string.err_try, bills, 1);
        } else {
            AppUtils.showToast(bills, R.string.try_again, bills, 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        WellaVik.getDialogHelper(bills).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            BillInquiryResponse responseBody = response.body();

            String status = responseBody.getStatus();
            String msg = responseBody.getMessage();

            // The body is logged before any branch, so it is recorded whatever the status.
            Log.e("** MobileBill", responseBody.toString());
            if (status.equals("Success")) {
                WellaVik.setChargeValue(bills, responseBody.getChargeValue());
                WellaVik.setServiceCost(bills, responseBody.getServiceCost());
                WellaVik.setFeeAmount(bills, responseBody.getFeeAmount());
                WellaVik.setTotalCost(bills, responseBody.getTotalCost());
                WellaVik.setHasEnoughCredit(bills, responseBody.hasEnoughCredit());
                WellaVik.setCanUpdate(bills, responseBody.canUpdate());
                WellaVik.setRequestId(bills, responseBody.getRequestId());

                // Every field is set before showChargeDialog runs, so the dialog opens only once
                // the screen holds the full reply.
                WellaVik.showChargeDialog(bills);

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                WellaVik.getHeaderInfo(bills).clearSession();
                Intent in = new Intent(bills,
                        Login.class);

                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                bills.startActivity(in);
            } else {

                WellaVik.getEnquiryButton(bills).setClickable(true);

                Toast.makeText(bills, msg, Toast.LENGTH_SHORT).show();
            }

        } else {
            // WellaVikPayClickListener makes the enquiry button unclickable before the request, so
            // each path that keeps the user here turns it back on.
            WellaVik.getEnquiryButton(bills).setClickable(true);
            AppUtils.showToast(bills, R.string.pleaseTryagain, bills, 1);
        }
    }
}
