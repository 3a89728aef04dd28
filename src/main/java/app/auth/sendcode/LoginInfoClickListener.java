/*
 * Shows the device's Android id on the Login screen: each click writes the id into its text view
 * and makes that view visible.
 */
package app.auth.sendcode;

import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;

public class LoginInfoClickListener implements View.OnClickListener {
    public final Login login;

    public LoginInfoClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        Login.getAndroidIdView(login).setText(Login.getAndroidId(login));
        Login.getAndroidIdView(login).setVisibility(View.VISIBLE);
    }
}
