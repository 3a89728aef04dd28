/*
 * Home button handler for the language screen. It starts Home2 with CLEAR_TASK and NEW_TASK, which
 * empty the current task first, so Home2 becomes its only activity and Back does not return here.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Setting.ChangeLanguage;

public class ChangeLanguageHomeClick implements View.OnClickListener {
    public final ChangeLanguage activity;

    public ChangeLanguageHomeClick(ChangeLanguage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity, Home2.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(in);
    }
}
