/*
 * Handles the reply to the add-service request for the AddService screen. Both outcomes first
 * dismiss the loading dialog that AddServiceClickListener stored on the screen before sending. The
 * status string in the response body then picks the next step: return to Home2, clear the session
 * and open Login, or show an error toast.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import app.model.AddServiceResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.AddService;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddServiceCallback implements Callback<AddServiceResponse> {
    public final AddService addService;

    public AddServiceCallback(AddService addService) {
        this.addService = addService;
    }

    @Override
    public void onFailure(Call<AddServiceResponse> call, Throwable t) {
        // The dialog is dismissed before any branching, so it does not stay on screen after a
        // failure. This relies on the click listener having set the loading dialog before the
        // request went out.
        AddService.getLoadingDialog(addService).progressDialogBox.dismiss();
        // Failures are sorted by exception type. A socket timeout is reported as no connection, a
        // Volley ServerError as a server error, and anything else as a generic retry message.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(addService,R.string.notConnect, addService,1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(addService,R.string.err_try, addService,1);
        } else {
            AppUtils.showToast(addService,R.string.try_again, addService,1);
        }
    }

    @Override
    public void onResponse(Call<AddServiceResponse> call, Response<AddServiceResponse> response) {

        AddService.getLoadingDialog(addService).progressDialogBox.dismiss();
        // A non-2xx reply or a null body skips the status checks and shows the please-try-again
        // toast.
        if (response.isSuccessful() && response.body() != null) {

            String successString = response.body().getStatus();
            // The match is exact and case-sensitive, so "success" falls to the failure toast. On
            // success the flags clear the whole task, so back does not return to the form.
            if (successString.equals("Success")) {
                Toast.makeText(addService, addService.getResources().getString(R.string.addTicket), Toast.LENGTH_SHORT).show();
                Intent mainActivity = new Intent(addService, Home2.class);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                addService.startActivity(mainActivity);
            } else if (successString.equals("tookeen not found")) {
                AddService.getServiceInfo(addService).clearSession();
                Intent intent = new Intent(addService, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                addService.startActivity(intent);
            } else {
                // Any other status, including an empty string, shows the add-failed toast and
                // leaves the user on the form.
                AppUtils.showToast(addService,R.string.failAdd, addService,0);
            }
        } else {
            AppUtils.showToast(addService,R.string.pleaseTryagain, addService,1);
        }
    }
}
