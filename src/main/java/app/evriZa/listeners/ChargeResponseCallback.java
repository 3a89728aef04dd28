/*
 * Handles the reply to the charge-details request and sends the EvriZaTotal screen down one of
 * four paths, after first closing the progress dialog. A Success state copies the fee, service
 * cost, commission, total cost and credit flag onto the activity and opens the confirm dialog. An
 * Error state with the exact key message clears the session and returns to Login. Any other reply,
 * and any transport failure, re-enables the details button and shows a toast.
 */
package app.evriZa.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.bill.BillInquiryResponse;
import com.android.volley.ServerError;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeResponseCallback implements Callback<BillInquiryResponse> {
    public final EvriZaTotal activity;

    public ChargeResponseCallback(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        EvriZaTotal.getDialogHelper(activity).progressDialogBox.dismiss();
        // A non-2xx status and an empty body both fall to the generic retry toast at the end.
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse result = response.body();
            String operationState = result.getState();
            String message = result.getMessage();
            // The state is compared with equals on the receiver, so a null state throws here.
            if (operationState.equals("Success")) {
                // The four amounts and the credit flag are stored before callShowConfirmDialog
                // runs, so anything it reads from the activity already holds this reply's values.
                EvriZaTotal.setFeeAmount(activity, result.getFeeAmount());
                EvriZaTotal.setServiceCost(activity, result.getServiceCost());
                EvriZaTotal.setCommission(activity, result.getCommission());
                EvriZaTotal.setTotalCost(activity, result.getTotalCost());
                activity.hasEnoughCredit = result.getHasEnoughCredit();

                EvriZaTotal.callShowConfirmDialog(activity);

            } else if (operationState.equals("Error")
                    && "Invalied SecretKey ".equals(message)) {
                // Only this exact message, trailing space included, triggers the logout; any other
                // Error message falls through to the toast branch.
                EvriZaTotal.getSessionInfo(activity).clearSession();
                Intent in = new Intent(activity, Login.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so Back cannot
                // return to this screen after logout.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(in);
            } else {
                // Re-enabling the details button lets the user submit again after a rejected
                // reply.
                EvriZaTotal.getDetailsButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            EvriZaTotal.getDetailsButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }

    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        EvriZaTotal.getDialogHelper(activity).progressDialogBox.dismiss();
        EvriZaTotal.getDetailsButton(activity).setClickable(true);
        // Timeouts, ServerError errors and any other failure each get their own message; the button
        // is re-enabled in every case.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        else {
            if (t instanceof ServerError)
                AppUtils.showToast(activity, R.string.err_try, activity, 1);
            else
                AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }
}
