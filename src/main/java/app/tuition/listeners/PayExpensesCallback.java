/*
 * Handles the result of a payment request sent from the first pay screen. Every path dismisses the
 * loading dialog that the pay button showed. On success, the returned bill number is stored as the
 * instant payment reference and a receipt is printed: directly when the getAuthToken value is
 * "wireless", or after the user picks a paired Bluetooth device when it is "bluetooth". An invalid
 * secret key clears the session and opens the login screen. Any other outcome re-enables the pay
 * button and shows a message.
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

public class PayExpensesCallback implements Callback<BillResponse> {
    public final PayExpenses activity;

    public PayExpensesCallback(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillResponse> call, Throwable t) {
        // Re-enabling the button lets the user retry after any network failure.
        PayExpenses.getPayButton(activity).setClickable(true);
        PayExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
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
                // The reference is stored before printing, so it is already in place whichever
                // print path runs.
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
                Intent i = new Intent(activity, Login.class);
                // NEW_TASK combined with CLEAR_TASK drops the pay screen from the back stack after
                // logout.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } else {
                PayExpenses.getPayButton(activity).setClickable(true);
                // The server's own message text is shown for any other reported outcome.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            PayExpenses.getPayButton(activity).setClickable(true);
            // A failed HTTP status or an empty body is reported as a no-connection message.
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);

        }
    }
}
