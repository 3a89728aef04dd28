/*
 * Handles the PayEgyptBank payment response from Retrofit. The loading box closes on every path,
 * and transport failures and non-success replies make the pay button clickable again with a toast.
 * A "Done" status stores the operation number and starts printing according to the terminal id. An
 * exact invalid-key error clears the session and opens login, and any other reply shows the server
 * message.
 */
package app.payment.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import common.net.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayEgyptBankPaymentCallback implements Callback<PaymentResponse> {
    public final PayEgyptBank activity;

    public PayEgyptBankPaymentCallback(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // The failure type picks the toast: a timeout, an ApiException, or anything else.
        PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
        PayEgyptBank.getPay(activity).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

                String status = response.body().getStatus();
                String message = response.body().getMessage();
                if (status.equals("Done")) {
                    Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                    PayEgyptBank.setOperationNumber(activity, response.body().getOperationNumber());
                    // The terminal id chooses the print route: "wireless" prints directly,
                    // "bluetooth" opens the paired-device list, and any other value prints
                    // nothing.
                    if (PayEgyptBank.getTerminalId(activity).equals("wireless"))
                        PayEgyptBank.printReceiptStatus(activity);
                    else if (PayEgyptBank.getTerminalId(activity).equals("bluetooth"))
                        activity.showPairedDevices();
                } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    // Reached only when the status is "Error" and the message equals the literal
                    // exactly, trailing space included; the task stack is cleared when login
                    // opens.
                    PayEgyptBank.getUser(activity).clearSession();
                    Intent intent = new Intent(activity, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    // Other statuses and error messages re-enable the pay button and show the
                    // server message briefly; no dialog is closed here.
                    PayEgyptBank.getPay(activity).setClickable(true);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
        } else {
            // An unsuccessful HTTP code or an empty body gives the generic retry toast.
            PayEgyptBank.getPay(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
