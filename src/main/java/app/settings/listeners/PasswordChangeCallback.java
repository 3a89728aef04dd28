/*
 * Retrofit callback for the password update request sent by ProfileUser. Both outcomes first
 * dismiss the activity's current loading dialog, so that dialog must be set before the call
 * starts. On a successful body, the status string picks the branch. The first exact status checked
 * and "updated" both clear the session and open Login in a fresh task, and any other status is
 * shown as it is. Transport failures and unsuccessful responses only show a toast.
 */
package app.settings.listeners;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.SystemService.Setting.ProfileUser;
import com.drarevel.mazaya.R;

import app.model.user.UserStatus;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordChangeCallback implements Callback<UserStatus> {
    public final ProfileUser activity;

    public PasswordChangeCallback(ProfileUser activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UserStatus> call, Throwable t) {
        activity.getLoadingDialog().progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<UserStatus> call, Response<UserStatus> response) {
        activity.getLoadingDialog().progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null ) {
            // The status must not be null, since equals is called on it directly.
            String message = response.body().getStatus();

            if (message.equals("tookeen not found")) {

                activity.getUserInfo().clearSession();
                Intent in = new Intent(activity, Login.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(in);
            }


            else if (message.equals("updated")) {

                // After "updated", the password dialog closes and the session is cleared, so the
                // user lands on Login signed out.
                Toast.makeText(activity,"Done change password",Toast.LENGTH_LONG).show();

                activity.getPasswordDialog().dismiss();
                activity.getUserInfo().clearSession();
                Intent in = new Intent(activity, Login.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(in);



            } else {

                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } else {

            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);

        }
    }
}
