/*
 * Submit handler for the password form. It checks for a network, then that the old, new and
 * confirm fields are all non-empty, then that new and confirm match. Only then does it start the
 * update.
 */
package app.settings.listeners;

import android.view.View;

import common.util.AppUtils;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.SystemService.Setting.ProfileUser;
import com.drarevel.mazaya.R;

public class PasswordChangeClick implements View.OnClickListener {
    public final ProfileUser activity;

    public PasswordChangeClick(ProfileUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When AppUtils.isNetworkAvailable(activity) is false, only notConnect is shown and no field is checked.
        if (AppUtils.isNetworkAvailable(activity)) {

            if (!activity.getNewPasswordField().getText().toString().isEmpty() && !activity.getConfirmPasswordField().getText().toString().isEmpty()
                    && !activity.getOldPasswordField().getText().toString().isEmpty()) {

                // The comparison is exact and untrimmed: "abc" against "abc " fails. A field
                // holding only spaces passes the empty check above.
                if (!activity.getNewPasswordField().getText().toString().equals(activity.getConfirmPasswordField().getText().toString())) {
                    AppUtils.showToast(activity, R.string.valdPass, activity, 1);
                } else {
                    // Disabling the button stops a second tap from sending another request. The
                    // new DialogHelper is stored before sendPasswordUpdate because
                    // PasswordChangeCallback dismisses the activity's loading dialog.
                    activity.getDoneChangeButton().setClickable(false);
                    activity.setLoadingDialog(new DialogHelper(activity));
                    activity.getLoadingDialog().showProgress(false);
                    activity.sendPasswordUpdate();


                }

            } else {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            }

        } else {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        }
    }
}
