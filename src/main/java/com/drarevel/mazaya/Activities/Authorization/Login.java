/*
 * Drives the sign-in screen. onCreate binds the views, reads the device's ANDROID_ID, creates the
 * shared UserPrefs, starts FCMRegistrationService, and hands each click to a listener object built
 * with this activity. Log-in and version checks go out through ApiClient as enqueued calls. Their
 * replies land in LoginResponseCallback and LoginCheckCallback, which also receive the activity as
 * their constructor argument. The static helpers take a Login instance and either read one field
 * or forward to an instance method. onResume leaves this screen when the saved session shows a
 * user id or a pending code confirmation.
 */
package com.drarevel.mazaya.Activities.Authorization;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.auth.sendcode.LoginCheckCallback;
import app.auth.sendcode.LoginResponseCallback;
import app.auth.sendcode.LoginClickListener;
import app.auth.sendcode.LoginInfoClickListener;
import app.auth.sendcode.LoginSubmitClickListener;
import app.helpers.ApkDownloader;
import app.helpers.UserPrefs;
import app.network.ApiClient;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Notification.FCMRegistrationService;
import com.drarevel.mazaya.R;

/**
 * Every view field stays null until onCreate has run setContentView and the findViewById lookups,
 * so nothing may touch them earlier.
 */
public class Login extends BaseActivity {
    public CardView btnLogin, btnUpdate;
    public EditText emailInput, passwordInput, idInput;
    public ProgressBar loginProgress;
    public TextView loginStatusText;
    public TextView androidIdView;
    public LinearLayout showIdLayout;
    public String androidId;
    public UserPrefs sessionHelper;

    public static void downloadUpdate(Login login) {
        login.startUpdateDownload();
    }

    public static String getAndroidId(Login login) {
        return login.androidId;
    }

    public static UserPrefs getSessionHelper(Login login) {
        return login.sessionHelper;
    }

    public static TextView getAndroidIdView(Login login) {
        return login.androidIdView;
    }

    public static EditText getEmailInput(Login login) {
        return login.emailInput;
    }

    public static EditText getPasswordInput(Login login) {
        return login.passwordInput;
    }

    public static EditText getIdInput(Login login) {
        return login.idInput;
    }

    public static void requestVersionCheck(Login login) {
        login.checkVersion();
    }

    public static CardView getBtnUpdate(Login login) {
        return login.btnUpdate;
    }

    /**
     * The call is asynchronous: enqueue returns at once, and the latest-version reply is handled
     * in LoginCheckCallback, not here.
     */
    public final void checkVersion() {
        ApiClient.getInstance()
                .buildService()
                .getLastAppVersion()
                .enqueue(new LoginCheckCallback(this));
    }
    /**
     * Downloading the APK needs WRITE_EXTERNAL_STORAGE. Without it, this method only asks for the
     * permission under request code 600. The download then starts from onRequestPermissionsResult
     * once that code comes back granted.
     */
    public final void startUpdateDownload() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},600);

        } else {
            // The server base comes from the mazaya.server system property, with a fixed fallback,
            // and the APK path is appended. onRequestPermissionsResult builds the same URL again,
            // so both places must change together.
            new ApkDownloader(this).execute(System.getProperty("mazaya.server", "https://updates.example") + "/download/app.apk");
        }    }
    @Override
    public void  onCreate(Bundle saved){
        super.onCreate(saved);
        setContentView(R.layout.activity_main);

        btnLogin = findViewById(R.id.btn_login);
        btnUpdate = findViewById(R.id.btn_update);
        emailInput = (EditText) findViewById(R.id.input_email);
        passwordInput = (EditText) findViewById(R.id.input_password);
        idInput = (EditText) findViewById(R.id.input_id);
        loginProgress = (ProgressBar) findViewById(R.id.progressLogin);
        loginStatusText = (TextView) findViewById(R.id.textLogin);
        androidIdView = findViewById(R.id.androidID);
        showIdLayout = findViewById(R.id.showID);

        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        sessionHelper = new UserPrefs(this);

       // The update button keeps its layout visibility unless the launching intent carries
       // keyVersion equal to "update". The null check comes first because calling equals on a
       // missing extra would throw.
       if (getIntent().getStringExtra("keyVersion") != null) {
           if (getIntent().getStringExtra("keyVersion").equals("update")) {
               btnUpdate.setVisibility(View.VISIBLE);
           }
       }

        Intent intentService = new Intent(this, FCMRegistrationService.class);
        startService(intentService);

        btnUpdate.setOnClickListener(new LoginClickListener(this));
        showIdLayout.setOnClickListener(new LoginInfoClickListener(this));
        btnLogin.setOnClickListener(new LoginSubmitClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for code 600 from startUpdateDownload are handled. An empty grantResults
        // array, which Android delivers when the request is cancelled, counts as denied and just
        // logs.
        if (requestCode == 600) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new ApkDownloader(this).execute(System.getProperty("mazaya.server", "https://updates.example") + "/download/app.apk");
            } else {
                Log.e("** permision", "can't take it");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The confirmed flag defaults to an empty string. So when nothing is stored and the user
        // id is "x", neither branch below runs and the log-in form stays on screen.
        String enteredConfirm = sessionHelper.context.getSharedPreferences(sessionHelper.prefName, 0).getString(sessionHelper.confirmedKey, "");
        // Any saved user id other than the literal "x" goes straight to Home2. The confirmed flag
        // is checked only when the id is "x", and only the value "No" opens SendCode.
        if (!(sessionHelper.getUserId().equals("x"))) {
            Intent intent2 = new Intent(this, Home2.class);
            startActivity(intent2);
        } else if (enteredConfirm.equals("No")) {
            Intent intent = new Intent(this, SendCode.class);
            startActivity(intent);
        }
    }

    public static void requestLogin(Login login, String email, String password, String deviceId, String androidId, String token) {
        login.performLogin(email, password, deviceId, androidId, token);
    }

    /**
     * loginNew takes deviceId first, then email, password, androidId and token, which is a
     * different order from this method's parameters. The reply is handled in
     * LoginResponseCallback.
     */
    public final void performLogin(String email, String password, String deviceId, String androidId, String token) {
        ApiClient.getInstance()
                .buildService()
                .loginNew(deviceId,email,password,androidId,token)
                .enqueue(new LoginResponseCallback(this));
    }

    // state 0 shows the progress bar and locks the inputs, any other value restores them
    public static void setLoading(Login login, int state) {
        // The status text and the progress bar are swapped, so exactly one of them is visible in
        // either state.
        if (state == 0) {
            login.loginStatusText.setVisibility(View.GONE);
            login.loginProgress.setVisibility(View.VISIBLE);
            login.idInput.setEnabled(false);
            login.emailInput.setEnabled(false);
            login.passwordInput.setEnabled(false);
        } else {
            login.loginStatusText.setVisibility(View.VISIBLE);
            login.loginProgress.setVisibility(View.GONE);
            login.idInput.setEnabled(true);
            login.emailInput.setEnabled(true);
            login.passwordInput.setEnabled(true);
        }
    }

    public static boolean setFlag(Login login, boolean value) {
        return value;
    }




}
