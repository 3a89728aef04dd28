package app.ui.home.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;

import app.helpers.UserPrefs;

/**
 * The update dialog's update button: signs the agent out and opens Login with keyVersion "update",
 * where the update button shows and sign-in waits for the new version.
 */
public class LogoutDialogClickListener implements DialogInterface.OnClickListener {

    public final Home2 home;

    public LogoutDialogClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The session is cleared before Login starts, so no agent stays signed in on this version.
        new UserPrefs(home).clearSession();
        Intent intent = new Intent(home, Login.class);
        intent.putExtra("keyVersion", "update");
        // Clearing the task removes Home2 and every screen below it, so Back from Login cannot
        // reach them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        home.startActivity(intent);
    }
}
