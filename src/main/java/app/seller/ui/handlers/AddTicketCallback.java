/*
 * Handles the reply to the add-ticket request for the AddTicket screen. Both outcomes dismiss the
 * loading dialog set by AddTicketClickListener. Every path that keeps the user on the form makes
 * the submit button clickable again, undoing the lock taken before sending. A status of saved in
 * either capitalisation goes to Home2, and the session-missing status clears the session and opens
 * Login.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import app.model.ticket.AddTicketResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.AddTicket;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTicketCallback implements Callback<AddTicketResponse> {
    public final AddTicket addTicket;

    public AddTicketCallback(AddTicket addTicket) {
        this.addTicket = addTicket;
    }

    @Override
    public void onFailure(Call<AddTicketResponse> call, Throwable t) {

        AddTicket.getLoadingDialog(addTicket).progressDialogBox.dismiss();
        // Unlocks the submit button so the user can retry after the request failed to get a reply.
        AddTicket.getSubmit(addTicket).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(addTicket,R.string.notConnect, addTicket,1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(addTicket,R.string.err_try, addTicket,1);
        } else {
            AppUtils.showToast(addTicket,R.string.try_again, addTicket,1);
        }
    }

    @Override
    public void onResponse(Call<AddTicketResponse> call, Response<AddTicketResponse> response) {

        AddTicket.getLoadingDialog(addTicket).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            String successString = response.body().getStatus();
            // Only "saved" and "Saved" count as success, so "SAVED" falls to the failure toast.
            // The button stays locked on this path because the screen is left.
            if (successString.equals("saved") || (successString.equals("Saved"))) {
                Toast.makeText(addTicket, addTicket.getResources().getString(R.string.addTicket), Toast.LENGTH_SHORT).show();
                Intent mainActivity = new Intent(addTicket, Home2.class);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                addTicket.startActivity(mainActivity);
            } else if (successString.equals("tookeen not found")) {
                AddTicket.getServiceInfo(addTicket).clearSession();
                Intent intent = new Intent(addTicket, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                addTicket.startActivity(intent);
            } else {
                // Unlocks the button because the user stays on the form after a rejected status.
                AddTicket.getSubmit(addTicket).setClickable(true);
                AppUtils.showToast(addTicket,R.string.failAdd, addTicket,0);
            }
        } else {
            AddTicket.getSubmit(addTicket).setClickable(true);
            AppUtils.showToast(addTicket,R.string.pleaseTryagain, addTicket,1);
        }
    }
}
