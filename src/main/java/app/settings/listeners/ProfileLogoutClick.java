package app.settings.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Setting.ProfileUser;

/**
 * Despite the name, this only calls showPasswordDialog. No user data is cleared here.
 */
public class ProfileLogoutClick implements View.OnClickListener {
    public final ProfileUser activity;

    public ProfileLogoutClick(ProfileUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buildPasswordDialog();
    }
}
