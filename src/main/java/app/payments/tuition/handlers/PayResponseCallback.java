/*
 * Retrofit callback for the payment request. It dismisses the progress dialog first, then
 * re-enables the pay button on every failure path and picks a toast by exception type on transport
 * failure. On a Success status it records the operation number, confirms the payment and starts a
 * receipt print path chosen by the screen's device ID. An Error with the exact secret-key message
 * clears the user session and restarts at Login.
 */
package app.payments.tuition.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;
import common.util.AppUtils;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parsing the payment response: success, rejected secret key, or error.
 */
public class PayResponseCallback implements Callback<PaymentResponse> {

    public final UniversityExpensesPay activity;

    public PayResponseCallback(UniversityExpensesPay activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        UniversityExpensesPay.getAlertHelper(activity).progressDialogBox.dismiss();
        UniversityExpensesPay.getPayButton(activity).setClickable(true);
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
        UniversityExpensesPay.getAlertHelper(activity).progressDialogBox.dismiss();
        if (!response.isSuccessful() || response.body() == null) {
            UniversityExpensesPay.getPayButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
            return;
        }
        // Status and message are read once, and each branch below compares these strings exactly
        // and case-sensitively.
        String status = response.body().getStatus();
        String msg = response.body().getMessage();
        if (status.equals("Success")) {
            // The operation number is stored on the screen before either print path is started.
            UniversityExpensesPay.setOperationNumber(activity,
                    response.body().getOperationNumber());
            Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
            // Only the exact values wireless and bluetooth start printing. Any other device ID, or
            // a different letter case, ends after the toast.
            if (UniversityExpensesPay.getDeviceId(activity).equals("wireless")) {
                UniversityExpensesPay.startReceiptPrint(activity);
            } else if (UniversityExpensesPay.getDeviceId(activity).equals("bluetooth")) {
                // For Bluetooth, the printer picked from the paired-device list is then connected
                // by PrinterDeviceDialogListener.
                activity.findPairedDevices();
            }
        } else if (status.equals("Error") && "Invalied SecretKey ".equals(msg)) {
            // The match includes the trailing space. The session is cleared through the user-prefs
            // holder, and NEW_TASK with CLEAR_TASK leaves Login alone in a fresh task.
            UniversityExpensesPay.getUserPrefs(activity).clearSession();
            Intent login = new Intent(activity, Login.class);
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(login);
        } else {
            // Any other status shows the server's message and lets the user try again.
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            UniversityExpensesPay.getPayButton(activity).setClickable(true);
        }
    }
}
