/*
 * Handles the result of the bill inquiry request made from the bill screen. Both callbacks first
 * dismiss the progress dialog that the submit listener opened. Failures and non-success answers
 * also re-enable the enquiry button, which was disabled while the request was pending. A success
 * answer copies the returned fields onto the activity and opens the payment screen with them as
 * extras. A rejected secret key overwrites the stored credentials and returns to login.
 */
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

public class BTechBillResponseCallback implements Callback<BillInquiryResponse> {
    private final BTechBill activity;

    public BTechBillResponseCallback(BTechBill activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<BillInquiryResponse> call, Throwable t) {
        // Re-enabling the button first lets the user retry whatever kind of failure occurred.
        activity.get_enquiryButton(activity).setClickable(true);
        activity.get_progressHelper(activity).progressDialogBox.dismiss();
        // A timeout gets the no-connection message, an ApiException the error-try message, and any
        // other throwable the generic try-again message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ApiException)
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        else
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
    }

    @Override
    public void onResponse(retrofit2.Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        activity.get_progressHelper(activity).progressDialogBox.dismiss();
        // A 2xx status alone is not enough. The body is checked because getStatus() is called on
        // it right after.
        if (response.isSuccessful() && (response.body() != null)) {
            BillInquiryResponse billInquiryResponse = response.body();
            String responseCode = billInquiryResponse.getStatus();
            String responseMessage = billInquiryResponse.getMessage();
            // The status string must be non-null here. Only the exact values Success and Error are
            // treated specially, and everything else goes to the toast branch.
            if (responseCode.equals("Success")) {
                // Each response field is stored on the activity first and then read back for the
                // intent. For example, getAmountInServiceProvider() goes into set_billDueDate and
                // comes back out under the extra key AmountInServiceProvider. Keep that pairing
                // when changing either side.
                activity.set_billDueDate(activity, response.body().getAmountInServiceProvider());
                activity.set_billStatus(activity, response.body().getServiceCost());
                activity.set_billAmount(activity, response.body().getCommission());
                activity.set_billReference(activity, response.body().getEndUserPay());
                activity.set_billCustomerName(activity, response.body().getCustomerName());
                activity.set_successFlag(activity, response.body().isBalancePayable());
                activity.set_billList(activity, response.body().getList());

                Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech.class);
                intent.putExtra("AmountInServiceProvider", activity.get_billDueDate(activity));
                intent.putExtra("ServiceCost", activity.get_billStatus(activity));
                intent.putExtra("Commission", activity.get_billAmount(activity));
                intent.putExtra("EndUserPay", activity.get_billReference(activity));
                intent.putExtra("CustomerName", activity.get_billCustomerName(activity));
                intent.putExtra("BalancePayable", activity.get_successFlag(activity));
                // The code the user typed, saved by the submit listener before the request, is
                // passed on with the result.
                intent.putExtra("Code", activity.get_enteredCode(activity));
                // The cast requires the stored list to implement Serializable at runtime.
                // Otherwise a ClassCastException is thrown before the payment screen starts.
                intent.putExtra("List", (Serializable) activity.get_billList(activity));
                activity.startActivity(intent);

            } else if (responseCode.equals("Error") &&
                    ("Invalied SecretKey ".equals(responseMessage))) {
                // The stored token and user id are overwritten with x, and credit with 0, rather
                // than removed. Each edit is applied separately before the login screen replaces
                // the whole task.
                activity.set_preferences(activity, (activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE)));
                activity.get_preferences(activity).edit().putString("usertoken", "x").apply();
                activity.get_preferences(activity).edit().putString("userid", "x").apply();
                activity.get_preferences(activity).edit().putString("credit", "0").apply();
                Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.Authorization.Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);
            } else {
                // Any other status shows the server's own message and leaves the button usable for
                // a retry.
                activity.get_enquiryButton(activity).setClickable(true);
                Toast.makeText(activity, responseMessage, Toast.LENGTH_SHORT).show();
            }

        } else {
            // A non-2xx answer or an empty body ends here with a generic retry message.
            activity.get_enquiryButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
