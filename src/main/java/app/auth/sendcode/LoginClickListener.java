/*
 * Starts the app update download from the Login screen when a network connection is available, and
 * otherwise shows a no-internet toast instead.
 */
package app.auth.sendcode;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

public class LoginClickListener implements View.OnClickListener {
    public final Login login;

    public LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(login)) {
            Login.downloadUpdate(login);
        } else {
            AppUtils.showToast(login, R.string.notConnect_internet, login, 0);
        }

    }
}
