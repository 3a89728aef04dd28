/*
 * Holds the ProfileUser given at construction and, on every click, delegates to its
 * buildPasswordDialog, with no checks of its own.
 */
package app.settings.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Setting.ProfileUser;

/**
 * Opens the password dialog of the profile screen.
 */
public class ProfilePasswordClick implements View.OnClickListener {
    public final ProfileUser activity;

    public ProfilePasswordClick(ProfileUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buildPasswordDialog();
    }
}
