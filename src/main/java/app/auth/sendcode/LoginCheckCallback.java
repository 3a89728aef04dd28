/*
 * Handles the reply to the app-version check made from the Login screen before signing in. A
 * failure or an unusable reply clears the Login flag, ends loading and shows a toast. A reply with
 * status "Done" compares the server's version code with 4. Any other number sets the flag, asks
 * the user to update and shows the update button. A code of 4 reads the saved confirmation code
 * and push token and passes them, with the three form fields, to Login.requestLogin.
 */
package app.auth.sendcode;

import common.util.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.helpers.UserPrefs;
import app.model.auth.AppVersion;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCheckCallback implements Callback<AppVersion> {
    /**
     * The Login activity through which every toast, flag change, loading change and field read in
     * this callback goes.
     */
    public final Login login;

    public LoginCheckCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onFailure(Call<AppVersion> call, Throwable t) {

        // The flag is cleared and loading ended before the toast, so the screen is usable again
        // whatever the failure was.
        Login.setFlag(login, false);
        Login.setLoading(login, 1);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(login, R.string.notConnect,
                               login, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(login, R.string.err_try, login, 1);
        } else {
            AppUtils.showToast(login, R.string.try_again, login, 1);
        }

    }

    @Override
    public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
        if (response.isSuccessful() && response.body() != null) {

            String status = response.body().getStatus();
            if (status.equals("Done")) {
                int versionCode = Integer.parseInt(response.body().getVersionCode());

                // Example: a versionCode of "5" or "3" takes the update branch, and only "4" goes
                // on to login. Loading is not ended on the login path, because requestLogin starts
                // the next request.
                if (versionCode != 4) {
                    Login.setFlag(login, true);
                    AppUtils.showToast(login,
                                       R.string.update_now, login, 0);
                    Login.getBtnUpdate(login).setVisibility(View.VISIBLE);
                    Login.setLoading(login,
                                          1);
                } else {
                    Login.setFlag(login, false);
                    // stored confirmation code and push token are read straight from the preferences
                    UserPrefs codePrefs = Login.getSessionHelper(login);
                    // Mode 0 is MODE_PRIVATE, and a missing key yields the default given to
                    // getString.
                    String confirmCode = codePrefs.context.getSharedPreferences(codePrefs.prefName, 0)
                            .getString(codePrefs.confirmCodeKey, "");
                    UserPrefs tokenPrefs = Login.getSessionHelper(login);
                    String fireBaseToken = tokenPrefs.context.getSharedPreferences(tokenPrefs.prefName, 0)
                            .getString(tokenPrefs.fireBaseTokenKey, "aaa");
                    Login.requestLogin(login,
                                       Login.getEmailInput(login).getText().toString(),
                                       Login.getPasswordInput(login).getText().toString(),
                                       Login.getIdInput(login).getText().toString(),
                                       confirmCode,
                                       fireBaseToken);
                }

            } else if (status.equals("Error")) {
                Login.setFlag(login, false);
                Login.setLoading(login, 1);
                // The server's own message text is shown unchanged rather than a localized string.
                Toast.makeText(login, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Login.setFlag(login, false);
            Login.setLoading(login, 1);
            AppUtils.showToast(login, R.string.pleaseTryagain, login, 1);
        }


    }
}
