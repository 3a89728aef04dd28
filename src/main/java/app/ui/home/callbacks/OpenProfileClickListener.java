/*
 * Click listener that starts ProfileUser from Home2 with a plain intent. Unlike the flagged
 * variant, it adds no clear-task flags, so the home screen's task is not cleared.
 */
package app.ui.home.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Setting.ProfileUser;

/**
 * The drawer header's picture: opens the agent's profile.
 */
public class OpenProfileClickListener implements View.OnClickListener {

    public final Home2 home;

    public OpenProfileClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.startActivity(new Intent(home, ProfileUser.class));
    }
}
