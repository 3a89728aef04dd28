/*
 * Handles the inquiry reply for ChargeEtisalatMard, and every outcome first dismisses the progress
 * dialog and re-enables the enquiry button. Status Success copies the amount, service cost,
 * commission, total cost and credit flag into the activity, then opens the charge dialog. An Error
 * with the exact secret-key message clears the session and restarts at Login. Any other status
 * shows the server's own message, and failures or unsuccessful replies show fixed resource toasts.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MardChargeResultCallback implements Callback<BillInquiryResponse> {

    private final ChargeEtisalatMard activity;

    public MardChargeResultCallback(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        ChargeEtisalatMard.getLoadingHelper(activity).progressDialogBox.dismiss();
        ChargeEtisalatMard.getEnquiryButton(activity).setClickable(true);

        // Timeouts map to notConnect, ApiException to err_try, and anything else to try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else {
                if (t instanceof ApiException) {
                AppUtils.showToast(activity, R.string.err_try, activity, 1);
            } else {
                AppUtils.showToast(activity, R.string.try_again, activity, 1);
            }
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        ChargeEtisalatMard.getLoadingHelper(activity).progressDialogBox.dismiss();
        ChargeEtisalatMard.getEnquiryButton(activity).setClickable(true);

        BillInquiryResponse inquiryResponse;
        String responseStatus;
        String message;

        if (response.isSuccessful() && response.body() != null) {
            inquiryResponse = response.body();
            responseStatus = inquiryResponse.getStatus();
            message = inquiryResponse.getMessage();
            // Status is compared exactly and case-sensitively, so a value such as "success" falls
            // through to the final else.
            if (responseStatus.equals("Success")) {
                // All five values are stored before invokeShowChargeDialog is called.
                ChargeEtisalatMard.setChargeValue(activity,inquiryResponse.getAmount());

                ChargeEtisalatMard.setServiceCostText(activity,inquiryResponse.getServiceCost());
                ChargeEtisalatMard.setCommissionText(activity,inquiryResponse.getCommission());
                ChargeEtisalatMard.setTotalCostText(activity,inquiryResponse.getTotalCost());
                ChargeEtisalatMard.setEnoughCredit(activity,inquiryResponse.hasEnoughCredit());

                ChargeEtisalatMard.invokeShowChargeDialog(activity);
            } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The literal-first equals above lets a null message simply fail the match. The
                // text must match exactly, trailing space included.
                ChargeEtisalatMard.getSessionInfo(activity).clearSession();
                Intent logoutintent = new Intent(activity, Login.class);
                // CLEAR_TASK combined with NEW_TASK empties the current task before Login starts,
                // so Back cannot return to this screen.
                logoutintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(logoutintent);
            } else {
                // The server's message is shown as given for any status other than the two handled
                // above.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
