/*
 * Save handler for the language screen. It maps the checked radio button to a language code, saves
 * it through ChangeLanguage.saveLanguage and shows a confirmation toast. It then restarts Home2 in
 * a fresh task.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Setting.ChangeLanguage;
import com.drarevel.mazaya.R;

public class ChangeLanguageSaveClick implements View.OnClickListener {
    public final ChangeLanguage activity;

    public ChangeLanguageSaveClick(ChangeLanguage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no button checked this is -1, which matches neither branch, so nothing is saved or
        // toasted, but Home2 still starts below.
        int selectedItem = activity.getLanguageGroup().getCheckedRadioButtonId();

        if (selectedItem == R.id.lang_english) {

            ChangeLanguage.saveLanguage(activity, "en");
            AppUtils.showToast(activity, R.string.done_change, activity, 0);

        } else if (selectedItem == R.id.lang_arabic) {
            ChangeLanguage.saveLanguage(activity, "ar");

            AppUtils.showToast(activity, R.string.done_change, activity, 0);

        }

        Intent in = new Intent(activity, Home2.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(in);

    }
}
