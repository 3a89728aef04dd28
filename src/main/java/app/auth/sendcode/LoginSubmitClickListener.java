/*
 * Validates the Login form on submit and starts the version check that comes before sign-in. It
 * checks, in order, network access, whether the activity was launched with keyVersion "update",
 * and whether the email, password and id fields are filled. Only when all three checks pass does
 * it start loading and call Login.requestVersionCheck.
 */
package app.auth.sendcode;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

public class LoginSubmitClickListener implements View.OnClickListener {
    public final Login login;

    public LoginSubmitClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(login)) {
            // The null check comes first so that a launch without the extra never calls equals on
            // null. With "update", the form is never submitted.
            if (login.getIntent().getStringExtra("keyVersion") != null
                        && login.getIntent().getStringExtra("keyVersion").equals("update")) {
                AppUtils.showToast(login,
                                   R.string.update_now,
                                   login,
                                   0);
            } else if (Login.getEmailInput(login).getText().toString().equals("")
                               || Login.getPasswordInput(login).getText().toString().equals("")
                               || Login.getIdInput(login).getText().toString().equals("")) {
                // A field holding only spaces passes this test, since only the exact empty string
                // is rejected.
                AppUtils.showToast(login,
                                   R.string.fill_all_f, login, 1);
            } else {
                Login.setLoading(login, 0);
                Login.requestVersionCheck(login);
            }
        } else {
            AppUtils.showToast(login, R.string.notConnect_internet, login, 0);
        }

    }
}
