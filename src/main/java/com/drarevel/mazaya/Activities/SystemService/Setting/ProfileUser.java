/*
 * Shows the signed-in user's profile and lets them change their password. onCreate takes the user
 * id, token and name from the UserPrefs returned by the toolbar setup, shows the name, and, when a
 * connection is reported, requests the profile data with an asynchronous call whose
 * ProfileLoadCallback gets this activity. Public getters and setters expose the views, the loading
 * dialog and the profile strings to code outside the activity. buildPasswordDialog binds the
 * dialog's fields and sendPasswordUpdate reads two of them, so a dialog must be built before an
 * update is sent.
 */
package com.drarevel.mazaya.Activities.SystemService.Setting;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.settings.listeners.ProfileHomeClick;
import app.settings.listeners.ProfilePasswordClick;
import app.settings.listeners.PasswordChangeClick;
import app.settings.listeners.PasswordChangeCallback;
import app.settings.listeners.ProfileLoadCallback;
import app.helpers.ConnectivityChecker;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class ProfileUser extends BaseActivity {
    public TextView nameNav ,emailNav  , phoneNav , title_toolbar ;
    public UserPrefs userInfo;
    public ProgressBar progressBar;
    public RelativeLayout profileLayout;
    public Dialog passwordDialog;
    public EditText  newPassword , confirmPassword  , oldPassword;
    public Button changePassword , doneChange;
    public LinearLayout  backProfile ;
    /**
     * email, address and phone start null and change only through their setters; userId and
     * accessToken are read once in onCreate and reused by sendPasswordUpdate.
     */
    public String email  , address , phone , userName , userId, accessToken;
    public DialogHelper loadingDialog ;

    /**
     * Each setter here stores the value and returns it unchanged, so a caller can assign and use
     * it in one expression.
     */
    public DialogHelper setLoadingDialog(DialogHelper loadingDialog) {
        this.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public UserPrefs getUserInfo() {
        return userInfo;
    }

    public EditText getNewPasswordField() {
        return newPassword;
    }

    public Button getDoneChangeButton() {
        return doneChange;
    }

    public EditText getOldPasswordField() {
        return oldPassword;
    }

    public String setEmail(String email) {
        this.email = email;
        return email;
    }

    public String setAddress(String address) {
        this.address = address;
        return address;
    }

    public String setPhone(String phone) {
        this.phone = phone;
        return phone;
    }
    public DialogHelper getLoadingDialog() {
        return loadingDialog;
    }
    public EditText getConfirmPasswordField() {
        return confirmPassword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_user);
        nameNav                 = findViewById(R.id.nameNav);
        emailNav                = findViewById(R.id.emailNav);
        phoneNav                = findViewById(R.id.phoneNav);
        changePassword          = findViewById(R.id.changePassword);
        progressBar             = findViewById(R.id.progressProfile);
        profileLayout           = findViewById(R.id.layoutProfile);
        title_toolbar           = findViewById(R.id.titleToolbar);
        backProfile             = findViewById(R.id.back);
        userInfo               = AppUtils.setupToolbar(this, R.string.change_password, title_toolbar, this);
        accessToken             = userInfo.getToken();
        userId                  = userInfo.getUserId();
        userName                = userInfo.getUserName();
        nameNav.setText(userName);
        // Offline, no request is made: the progress bar is hidden and a short toast reports the
        // missing connection, and only the name field gets filled.
        if (ConnectivityChecker.getInstance(getApplicationContext()).isConnected()) {
            // enqueue returns at once and ProfileLoadCallback handles the response later, so
            // onCreate finishes before any profile data arrives.
            ApiClient.getInstance().buildService().getResaleData(userId , accessToken).enqueue(new ProfileLoadCallback(this));

        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(ProfileUser.this, getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
        }
        backProfile.setOnClickListener(new ProfileHomeClick(this));
        changePassword.setOnClickListener(new ProfilePasswordClick(this));
    }
    public TextView getNameView() {
        return nameNav;
    }

    public TextView getPhoneView() {
        return phoneNav;
    }

    public TextView getEmailView() {
        return emailNav;
    }

    public RelativeLayout getProfileLayout() {
        return profileLayout;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
    /**
     * Sends the new and old passwords exactly as typed, with the id and token saved in onCreate;
     * the password fields are null until buildPasswordDialog has run, and the server's answer
     * reaches PasswordChangeCallback asynchronously.
     */
    public final void sendPasswordUpdate() {
        ApiClient.getInstance().buildService().updatePassword(userId ,accessToken, newPassword.getText().toString(), oldPassword.getText().toString()).enqueue(new PasswordChangeCallback(this));
    }

    /**
     * Each call creates a new Dialog and rebinds the four dialog fields to it, so the getters
     * afterwards return the views of the most recent dialog.
     */
    public final void buildPasswordDialog() {
        passwordDialog = new Dialog(ProfileUser.this);
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the dialog layout's own drawing show instead
        // of the default dialog frame.
        passwordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        passwordDialog.setContentView(R.layout.dialog_change_password);
        newPassword = passwordDialog.findViewById(R.id.newPass);
        confirmPassword = passwordDialog.findViewById(R.id.retryNewPass);
        oldPassword = passwordDialog.findViewById(R.id.oldPass);
        doneChange = passwordDialog.findViewById(R.id.doneChange);
        passwordDialog.show();
        doneChange.setOnClickListener(new PasswordChangeClick(this));
    }

    public Dialog getPasswordDialog() {
        return passwordDialog;
    }
}
