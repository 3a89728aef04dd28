/*
 * Handles the result of the payment request sent from the second pay screen. Every path first
 * dismisses the progress dialog that the click listener showed. On success, the operation number
 * is stored and a receipt is printed: directly when the terminal id is "wireless", or by listing
 * paired Bluetooth devices when it is "bluetooth". An invalid secret key logs the user out. Any
 * other outcome re-enables the pay button and shows a message.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import com.android.volley.ServerError;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpenses2Callback implements Callback<PaymentResponse> {
    public final PayExpenses2 activity;

    public PayExpenses2Callback(PayExpenses2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        PayExpenses2.getHelper(activity).progressDialogBox.dismiss();
        // The button is re-enabled before the toast, so the user can retry after any failure.
        PayExpenses2.getPayButton(activity).setClickable(true);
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
        PayExpenses2.getHelper(activity).progressDialogBox.dismiss();
        // A non-2xx status or an empty body falls through to the generic retry toast at the end.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().getStatus();
            String message = response.body().getMessage();
            if (result.equals("Success")) {
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Stored before either print path runs.
                PayExpenses2.setOperationNumber(activity,response.body().getOperationNumber());
                if (PayExpenses2.getTerminalId(activity).equals("wireless")) {
                    PayExpenses2.triggerPrint(activity);
                } else if (PayExpenses2.getTerminalId(activity).equals("bluetooth")) {
                    activity.showPairedDevices();
                }
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Session no longer valid: log out and return to the login screen
                PayExpenses2.getUserPrefs(activity).clearSession();
                // NEW_TASK combined with CLEAR_TASK empties the current task, so Back cannot
                // return to the pay screen after logout.
                Intent i = new Intent(activity, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            } else {
                // Any other server-reported result shows the server's own message text.
                PayExpenses2.getPayButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            PayExpenses2.getPayButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
