/*
 * Handles the reply to the Orange Money activation payment request and updates the screen through
 * the activity's static accessors. Both callbacks first close the progress dialog. On a network
 * failure or an unusable reply, the activate button becomes clickable again so the user can retry.
 * A "Done" status stores the operation number and starts printing, either wirelessly or by
 * Bluetooth pairing depending on the terminal id. An invalid-secret-key error clears the session
 * and restarts at the login screen.
 */
package app.payment.listeners;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import app.model.PaymentResponse;
import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveOrangeMoneyCallback implements Callback<PaymentResponse> {
    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneyCallback(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // The submit listener disables this button before sending, so re-enabling it here is what
        // allows another attempt.
        ActiveOrangeMoney.get_activateButton(activity).setClickable(true);
        ActiveOrangeMoney.get_progressHelper(activity).progressDialogBox.dismiss();
        // The checks are exclusive: timeouts, ServerError instances and every other throwable each
        // get their own message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        ActiveOrangeMoney.get_progressHelper(activity).progressDialogBox.dismiss();
        // A non-2xx reply and a 2xx reply with no body both fall to the generic retry message
        // below.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Done")) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The operation number is stored before either print route starts.
                ActiveOrangeMoney.set_operationNumber(activity, response.body().getOperationNumber());
                // If the terminal id is neither "wireless" nor "bluetooth", nothing prints and the
                // activate button stays unclickable.
                if (ActiveOrangeMoney.get_terminalId(activity).equals("wireless")) {
                    ActiveOrangeMoney.invoke_printReceipt(activity);
                } else if (ActiveOrangeMoney.get_terminalId(activity).equals("bluetooth")) {
                    activity.pairPrinter();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                ActiveOrangeMoney.get_helper(activity).clearSession();
                final Intent intent = new Intent(activity, Login.class);
                // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back cannot return
                // to this screen after the session is cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                ActiveOrangeMoney.get_activateButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            ActiveOrangeMoney.get_activateButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
