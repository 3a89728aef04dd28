package app.payment.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.mazaya.R;

import java.io.Serializable;
import java.net.SocketTimeoutException;

import retrofit2.Callback;
import retrofit2.Response;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.bill.BillInquiryResponse;

/**
 * Handles the bill enquiry reply. Every path except success and logout turns the enquiry button
 * back on.
 */
public class BTechBillResponseCallback implements Callback<BillInquiryResponse> {
    private final BTechBill activity;

    public BTechBillResponseCallback(BTechBill activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<BillInquiryResponse> call, Throwable t) {
        activity.getEnquiryButton(activity).setClickable(true);
        activity.getProgressHelper(activity).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ApiException)
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        else
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
    }

    @Override
    public void onResponse(retrofit2.Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        activity.getProgressHelper(activity).progressDialogBox.dismiss();
        if (response.isSuccessful() && (response.body() != null)) {
            BillInquiryResponse billInquiryResponse = response.body();
            String responseCode = billInquiryResponse.getStatus();
            String responseMessage = billInquiryResponse.getMessage();
            // The setter names do not match the fields they receive. For example, the due-date
            // setter stores AmountInServiceProvider. The extras below are read back under the
            // response field names, so both sides must change together.
            if (responseCode.equals("Success")) {
                activity.setBillDueDate(activity, response.body().getAmountInServiceProvider());
                activity.setBillStatus(activity, response.body().getServiceCost());
                activity.setBillAmount(activity, response.body().getCommission());
                activity.setBillReference(activity, response.body().getEndUserPay());
                activity.setBillCustomerName(activity, response.body().getCustomerName());
                activity.setSuccessFlag(activity, response.body().isBalancePayable());
                activity.setBillList(activity, response.body().getList());

                Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech.class);
                intent.putExtra("AmountInServiceProvider", activity.getBillDueDate(activity));
                intent.putExtra("ServiceCost", activity.getBillStatus(activity));
                intent.putExtra("Commission", activity.getBillAmount(activity));
                intent.putExtra("EndUserPay", activity.getBillReference(activity));
                intent.putExtra("CustomerName", activity.getBillCustomerName(activity));
                intent.putExtra("BalancePayable", activity.getSuccessFlag(activity));
                intent.putExtra("Code", activity.getEnteredCode(activity));
                // The list is cast to Serializable to fit in the extra. A list type that is not
                // serializable fails here.
                intent.putExtra("List", (Serializable) activity.getBillList(activity));
                activity.startActivity(intent);

            } else if (responseCode.equals("Error") &&
                    (responseMessage.equals("Invalied SecretKey "))) {
                activity.setPreferences(activity, (activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE)));
                activity.getPreferences(activity).edit().putString("usertoken", "x").apply();
                activity.getPreferences(activity).edit().putString("userid", "x").apply();
                activity.getPreferences(activity).edit().putString("credit", "0").apply();
                Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.Authorization.Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                activity.startActivity(intent);
            } else {
                activity.getEnquiryButton(activity).setClickable(true);
                Toast.makeText(activity, responseMessage, Toast.LENGTH_SHORT).show();
            }

        } else {
            activity.getEnquiryButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
