package app.ui.home.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Setting.ProfileUser;

/**
 * The drawer's personal-profile row: opens the agent's profile with the same flags as the other
 * screens that leave the home screen.
 */
public class OpenProfileWithFlagsClickListener implements View.OnClickListener {

    public final Home2 home;

    public OpenProfileWithFlagsClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home, ProfileUser.class);
        // Unlike the header picture's listener, this adds CLEAR_TOP and CLEAR_TASK. These are the
        // flags the other screens that leave home use, so keep them in step.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        home.startActivity(intent);
    }
}
