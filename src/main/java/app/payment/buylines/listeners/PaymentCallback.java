/*
 * Handles the reply to the payment request for BuyLines. Both callbacks first dismiss the progress
 * dialog of the helper stored on the activity, so a helper must already be set, as
 * PayClickListener does before submitLineRequest. On success it shows a toast and restarts Home2
 * as a new task root. A message containing the secret-key error text clears the session and
 * restarts at Login. Other outcomes re-enable btnYes and show a toast so the user can retry.
 */
package app.payment.buylines.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;
import common.net.ApiException;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback implements Callback<PaymentResponse> {
    public final BuyLines buyLines;

    public PaymentCallback(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        BuyLines.getHelper(buyLines).progressDialogBox.dismiss();
        // The button is re-enabled because the screen stays open and the user may try again; the
        // throwable's type only picks the toast text.
        BuyLines.getBtnYes(buyLines).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(buyLines, R.string.notConnect, buyLines, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(buyLines, R.string.err_try, buyLines, 1);
        } else {
            AppUtils.showToast(buyLines, R.string.try_again, buyLines, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        BuyLines.getHelper(buyLines).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String state = response.body().getStatus();
            String message = response.body().getMessage();
            if (state.equals("Success")) {
                Toast.makeText(buyLines, buyLines.getResources().getString(R.string.paiddone), Toast.LENGTH_LONG).show();
                // btnYes stays disabled on success, because NEW_TASK with CLEAR_TASK finishes
                // BuyLines and leaves Home2 as the only activity.
                Intent intent = new Intent(buyLines, Home2.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                buyLines.startActivity(intent);
            } else if (message.contains("Invalied SecretKey ")) {
                // The session is cleared before Login opens with the task cleared, so Back cannot
                // return to the payment screen.
                BuyLines.getSessionManagerUser(buyLines).clearSession();
                Intent intent_logout = new Intent(buyLines, Login.class);
                intent_logout.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                buyLines.startActivity(intent_logout);
            } else {
                BuyLines.getBtnYes(buyLines).setClickable(true);
                Toast msg = Toast.makeText(buyLines, message, Toast.LENGTH_LONG);
                msg.show();
            }
        } else {
            BuyLines.getBtnYes(buyLines).setClickable(true);
            AppUtils.showToast(buyLines, R.string.pleaseTryagain, buyLines, 1);
        }
    }
}
