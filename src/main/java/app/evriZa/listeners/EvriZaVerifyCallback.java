/*
 * Handles the reply to the payment request itself. The progress dialog is closed first on every
 * path. On "Success" the operation number is stored, the server message is shown and the print
 * question opens. The secret-key error clears the session and starts Login in a fresh task. Other
 * replies set the confirm button clickable and show a toast, and transport failures only show a
 * toast chosen by the exception type.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvriZaVerifyCallback implements Callback<PaymentResponse> {

    private final EvriZa activity;

    public EvriZaVerifyCallback(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onResponse(final Call<PaymentResponse> call, Response<PaymentResponse> res) {
        EvriZa.getDialogHelper(activity).progressDialogBox.dismiss();
        if (res.isSuccessful() && res.body() != null) {
            final String status = res.body().getStatus();
            final String message = res.body().getMessage();
            if (status.equals("Success")) {
                // The operation number is stored before the print question opens, since the receipt reads it.
                EvriZa.setOperationNumber(activity, res.body().getOperationNumber());
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                EvriZa.openPrintConfirmDialog(activity);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                EvriZa.getUserInfoHelper(activity).clearSession();
                Intent refresh = new Intent(activity, Login.class);
                // NEW_TASK together with CLEAR_TASK removes the existing back stack, so after the
                // session is cleared the Back button cannot return to the payment screen.
                refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(refresh);
            } else {
                EvriZa.getConfirmButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An unsuccessful HTTP code or an empty body ends here with a generic retry toast,
            // since no server message is available to show.
            EvriZa.getConfirmButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable e) {
        EvriZa.getDialogHelper(activity).progressDialogBox.dismiss();
        if (e instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (e instanceof ApiException) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }
}
