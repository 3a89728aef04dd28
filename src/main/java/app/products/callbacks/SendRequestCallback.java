/*
 * Handles the Retrofit result of sending a product request from the RequestProducts screen,
 * dismissing the screen's progress dialog first on every outcome. A "Success" body shows a
 * confirmation and restarts at Home2 with the back stack cleared. An "Agent Not Found" error
 * clears the session and restarts at Login. Any other server error shows the server's own message.
 * Transport failures, non-2xx statuses and empty bodies show fixed toasts chosen by cause.
 */
package app.products.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendRequestCallback implements Callback<PaymentResponse> {

    private final RequestProducts activity;

    public SendRequestCallback(RequestProducts requestProducts) {
        this.activity = requestProducts;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        RequestProducts.getProgressDialog(activity).progressDialogBox.dismiss();
        // A timeout gets the not-connected text; ServerError and every other Throwable get
        // separate retry texts.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        RequestProducts.getProgressDialog(activity).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String responseResult = response.body().getResponse();
            String message = response.body().getMessage();
            if (responseResult.equals("Success")) {
                // Toasts are not bound to the activity's window, so this long confirmation stays
                // visible after Home2 starts.
                Toast.makeText(activity, activity.getResources().getString(R.string.sendReqSuccess),
                        Toast.LENGTH_LONG).show();
                Intent i = new Intent(activity, Home2.class);
                // Clearing the task after success means Back cannot reopen the request form and
                // send the same request again.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } else if (responseResult.equals("Error") && message.equals("Agent Not Found")) {
                RequestProducts.getRequestHelper(activity).clearSession();
                Intent loginPage = new Intent(activity, Login.class);
                loginPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(loginPage);
            } else {
                // The server text is shown unchanged; no button or field state is touched here.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on a non-2xx status or a 2xx reply with an empty body.
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity,
                    Toast.LENGTH_LONG);
        }
    }
}
