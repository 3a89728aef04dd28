/*
 * Retrofit callback for a WellaVik payment request. Each outcome dismisses the progress dialog,
 * and each path that keeps the user on the payment screen without success makes the yes button
 * clickable again. On success it stores the operation number and confirms with a toast. Then,
 * depending on the activity's reference, it submits the bill or lists the paired devices. A
 * rejected secret key clears the session and opens Login.
 */
package app.wellavik.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WellaVikResponseCallback implements Callback<PaymentResponse> {

    public final WellaVik activity;

    public WellaVikResponseCallback(WellaVik wellaVik) {
        this.activity = wellaVik;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        WellaVik.getDialogHelper(activity).progressDialogBox.dismiss();
        // Re-enabling the yes button lets the user send the payment again after a failure.
        WellaVik.getYesButton(activity).setClickable(true);

        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(activity, R.string.notConnect, activity, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(activity, R.string.err_try, activity, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(activity, R.string.try_again, activity, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> res) {
        WellaVik.getDialogHelper(activity).progressDialogBox.dismiss();

        if (res.isSuccessful() && res.body() != null) {

            String response = res.body().getResponse();
            String message = res.body().getMessage();


            if (response.equals("Success")) {
                // Saved on the activity before the follow-up step below runs.
                WellaVik.setOperationNumber(activity, res.body().getOperationNumber());
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();

                // A reference other than wireless or bluetooth ends after the toast, and the yes
                // button stays unclickable.
                if (WellaVik.getReference(activity).equals("wireless"))
                    WellaVik.submitBill(activity);
                else if (WellaVik.getReference(activity).equals("bluetooth"))
                    activity.showPairedDevices();

            } else if (response.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The match is against the exact message text, trailing space included, and the
                // session is cleared before Login opens as a fresh task.
                WellaVik.getHeaderInfo(activity).clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // Any other server message is shown as is, and the user can retry.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                WellaVik.getYesButton(activity).setClickable(true);
            }
        } else {
            WellaVik.getYesButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, Toast.LENGTH_LONG);
        }
    }
}
