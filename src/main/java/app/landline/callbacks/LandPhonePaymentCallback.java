/*
 * Handles the Retrofit result of a land-line payment sent from the NewLineLand screen, and every
 * path first dismisses that screen's progress dialog. A transport failure shows a toast chosen by
 * exception type. A 2xx reply with a body branches on its response string. "Success" stores the
 * operation number and starts printing by printer type. The secret-key error clears the session
 * and restarts at Login. Any other error re-enables the form and shows the server's message.
 */
package app.landline.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandPhonePaymentCallback implements Callback<PaymentResponse> {

    /**
     * Screen whose dialog, fields and printer state this callback reads and changes, always
     * through NewLineLand's static accessors with this instance.
     */
    private final NewLineLand activity;

    public LandPhonePaymentCallback(NewLineLand newLineLand) {
        this.activity = newLineLand;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
        // Timeouts, ServerError failures and anything else each map to a different message, so a
        // new failure type falls into the last branch.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity,
                    Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
        // isSuccessful is true only for 2xx statuses; a 2xx reply with a null body falls to the
        // same else branch as a failed status.
        if (response.isSuccessful() && response.body() != null) {
            String responseResult = response.body().getResponse();
            String message = response.body().getMessage();
            if (responseResult.equals("Success")) {
                // The operation number is stored on the screen before either print step runs.
                NewLineLand.setOperationNumber(activity, response.body().getOperationNumber());
                AppUtils.showToast(activity, R.string.paiddone, activity, Toast.LENGTH_SHORT);
                NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
                // A printer type other than "wireless" or "bluetooth" skips printing entirely
                // after the success toast.
                if (NewLineLand.getPrinterType(activity).equals("wireless")) {
                    activity.printContract();
                } else if (NewLineLand.getPrinterType(activity).equals("bluetooth")) {
                    activity.showPairedDevices();
                }
            } else if (responseResult.equals("Error") && "Invalied SecretKey ".equals(message)) {
                NewLineLand.getUserInfo(activity).clearSession();
                Intent login = new Intent(activity, Login.class);
                // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot return to the
                // payment screen once the session is cleared.
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(login);
            } else {
                NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
                // Making the button clickable and the name, governorate and phone fields editable
                // again lets the user correct the entry and resubmit.
                NewLineLand.getAddButton(activity).setClickable(true);
                NewLineLand.getNameField(activity).setEnabled(true);
                NewLineLand.getGovField(activity).setEnabled(true);
                NewLineLand.getPhoneField(activity).setEnabled(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
            }
        } else {
            // Reached on a non-2xx status or an empty body: the form is reset as for a server
            // error, but a fixed retry text replaces the server message.
            NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
            NewLineLand.getAddButton(activity).setClickable(true);
            NewLineLand.getNameField(activity).setEnabled(true);
            NewLineLand.getGovField(activity).setEnabled(true);
            NewLineLand.getPhoneField(activity).setEnabled(true);
            NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity,
                    Toast.LENGTH_LONG);
        }
    }
}
