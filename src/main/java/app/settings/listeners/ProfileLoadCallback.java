/*
 * Retrofit callback that loads the user's profile into ProfileUser. On failure it hides the
 * progress bar and shows a toast chosen by the throwable's type. On a successful body, a matching
 * status string clears the session and opens Login in a fresh task. The profile fields are filled
 * only in the catch block, which runs when reading or comparing the status throws. An unsuccessful
 * response or a null body hides the progress bar and shows pleaseTryagain.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;
import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.SystemService.Setting.ProfileUser;
import com.drarevel.mazaya.R;

import app.model.user.UserData;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileLoadCallback implements Callback<UserData> {
    public final ProfileUser activity;

    public ProfileLoadCallback(ProfileUser activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UserData> call, Throwable t) {
        activity.getProgressBar().setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<UserData> call, Response<UserData> response) {
        if (response.isSuccessful() && response.body() != null ) {


            try {
                // A non-null status other than this one matches no branch, so nothing is shown and
                // the progress bar stays as it is.
                if (response.body().getStatus().equals("tookeen not found")) {

                    activity.getUserInfo().clearSession();
                    Intent in = new Intent(activity, Login.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(in);
                }
            }catch (Exception e){
                // Reached when the body has no status; it then carries the profile data

                activity.setEmail(response.body().getMob());
                activity.setPhone(response.body().getEmail());
                activity.setAddress(response.body().getNameEn());
                // Each view is filled from an activity getter set just above, so these lines must
                // stay after the three setters.
                activity.getNameView().setText(activity.getAddress());
                activity.getPhoneView().setText(activity.getEmail());
                activity.getEmailView().setText(activity.getPhone());
                activity.getProfileLayout().setVisibility(View.GONE);
            }

        } else {
            activity.getProgressBar().setVisibility(View.GONE);

            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
