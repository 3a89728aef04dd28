/*
 * Handles the reply to the credit request for the RequestCredit screen, using the dialogHelper and
 * sendBn that RequestCreditClickListener set up before calling submit. Each outcome first
 * dismisses the progress dialog. A transport failure unlocks sendBn and shows a toast chosen by
 * exception type. A reply with status Success goes to Home2, the session-missing status clears
 * userPrefs and opens Login, and other replies show a toast.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import app.model.CreditRequestResult;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.RequestCredit;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCreditCallback implements Callback<CreditRequestResult> {
    public final RequestCredit requestCredit;

    public RequestCreditCallback(RequestCredit requestCredit) {
        this.requestCredit = requestCredit;
    }

    @Override
    public void onFailure(Call<CreditRequestResult> call, Throwable t) {

        requestCredit.dialogHelper.progressDialogBox.dismiss();
        // Unlocking here lets the user resend after the request got no reply.
        requestCredit.sendBn.setClickable(true);

        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(requestCredit,R.string.notConnect, requestCredit,1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(requestCredit,R.string.err_try, requestCredit,1);
        } else {
            AppUtils.showToast(requestCredit,R.string.try_again, requestCredit,1);
        }
    }

    @Override
    public void onResponse(Call<CreditRequestResult> call, Response<CreditRequestResult> response) {

        requestCredit.dialogHelper.progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            String successString = response.body().getStatus();
            // This is an exact, case-sensitive match. The success toast reuses the addTicket
            // string resource.
            if (successString.equals("Success")) {
                Toast.makeText(requestCredit, requestCredit.getResources().getString(R.string.addTicket), Toast.LENGTH_SHORT).show();
                Intent mainActivity = new Intent(requestCredit, Home2.class);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                requestCredit.startActivity(mainActivity);

            } else if(successString.equals("tookeen not found")){
                // Session data is cleared first, then Login starts as the sole activity of a new
                // task, so back cannot return here.
                requestCredit.userPrefs.clearSession();
                Intent intent  = new Intent(requestCredit, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                requestCredit.startActivity(intent);
            } else {
                // Any status other than the two above, such as an unknown message, shows the
                // add-failed toast and keeps the user on the form.
                AppUtils.showToast(requestCredit,R.string.failAdd, requestCredit,0);
            }
        } else {
            AppUtils.showToast(requestCredit,R.string.pleaseTryagain, requestCredit,1);
        }
    }
}
