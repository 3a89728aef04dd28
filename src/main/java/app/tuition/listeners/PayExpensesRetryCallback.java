/*
 * Handles a bill payment response for the first pay screen by the same rules as
 * PayExpensesCallback, so a change to one needs the matching change to the other. Every path
 * dismisses the loading dialog first. On success, the bill number is stored as the instant payment
 * reference and printing follows the getAuthToken value: "wireless" prints directly and
 * "bluetooth" lists paired devices. An invalid secret key logs the user out. Any other result
 * re-enables the pay button.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import com.android.volley.ServerError;
import common.util.AppUtils;
import model.parcel.BillResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpensesRetryCallback implements Callback<BillResponse> {
    public final PayExpenses activity;

    public PayExpensesRetryCallback(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillResponse> call, Throwable t) {
        PayExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
        // The button is re-enabled on every failure, so the user can send the payment again.
        PayExpenses.getPayButton(activity).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);

        }

    }

    @Override
    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
        PayExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().getResponse();
            String message = response.body().getMessage();
            if (result.equals("Success")) {
                // Stored before either print path starts, so it is in place whichever one runs.
                PayExpenses.setInstantPaymentRef(activity, response.body().getBillNumber());
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                if (PayExpenses.getAuthToken(activity).equals("wireless")) {
                    PayExpenses.startPrint(activity);
                } else if (PayExpenses.getAuthToken(activity).equals("bluetooth")) {
                    activity.showPairedDevices();
                }
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Session no longer valid: log out and return to the login screen
                PayExpenses.getSessionHelper(activity).clearSession();
                // NEW_TASK combined with CLEAR_TASK removes the pay screen from the back stack, so
                // Back cannot return to it after logout.
                Intent i = new Intent(activity, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } else {
                // Any other reported outcome shows the server's message and allows another
                // attempt.
                PayExpenses.getPayButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A failed HTTP status or an empty body is reported as a no-connection message.
            PayExpenses.getPayButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);

        }
    }
}
