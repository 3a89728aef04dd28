/*
 * Handles the confirmation-code screen. onCreate reads the stored email and terminal id from the
 * UserPrefs preferences into email2 and IdSer, then wires the send, resend and back views to
 * listener objects built with this activity. sendCode posts phoneNumber, IdSer and email2 to
 * confirmLogin, and resendCode posts IdSer to resendActivationCode; each reply goes to its own
 * callback class. phoneNumber is null until setPhoneNumber stores a value. saveSession writes the
 * user record and the confirmed code into the preferences named by prefName, which Login.onResume
 * also reads.
 */
package com.drarevel.mazaya.Activities.Authorization;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.auth.sendcode.ResendCodeClickListener;
import app.auth.sendcode.SendCodeBackClickListener;
import app.auth.sendcode.SendCodeCallback;
import app.auth.sendcode.SendCodeCallback2;
import app.auth.sendcode.SendCodeSubmitClickListener;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class SendCode extends BaseActivity {
    public LinearLayout backToLogin;
    public Button btnSend, btnResend;
    public EditText code;
    public DialogHelper codeSender;
    public String phoneNumber, email2;
    public String IdSer;
    public UserPrefs sessionHelper;

    public static EditText getCodeInput(SendCode sendCode) {
        return sendCode.code;
    }

    public static Button getBtnSend(SendCode sendCode) {
        return sendCode.btnSend;
    }

    public static DialogHelper getCodeSender(SendCode sendCode) {
        return sendCode.codeSender;
    }

    public static String getPhoneNumber(SendCode sendCode) {
        return sendCode.phoneNumber;
    }

    public static void requestSendCode(SendCode sendCode) {
        sendCode.sendCode();
    }

    public static Button getBtnResend(SendCode sendCode) {
        return sendCode.btnResend;
    }

    public static void requestResendCode(SendCode sendCode) {
        sendCode.resendCode();
    }

    public static UserPrefs getSessionHelper(SendCode sendCode) {
        return sendCode.sessionHelper;
    }

    public static String getEmail(SendCode sendCode) {
        return sendCode.email2;
    }

    /**
     * enqueue returns at once, and SendCodeCallback handles the server's answer to the code check.
     */
    public final void sendCode() {
        ApiClient.getInstance()
                .buildService()
                .confirmLogin(phoneNumber, IdSer, email2)
                .enqueue(new SendCodeCallback(this));
    }

    /**
     * Only the terminal id is sent. If no terminal id was stored, an empty string goes out,
     * because the read in onCreate falls back to empty.
     */
    public final void resendCode() {
        ApiClient.getInstance()
                .buildService()
                .resendActivationCode(IdSer)
                .enqueue(new SendCodeCallback2(this));
    }

    @Override
    public void  onCreate(Bundle saved){
        super.onCreate(saved);
        setContentView(R.layout.activity_send_code);

        btnResend = findViewById(R.id.resend);
       btnSend = findViewById(R.id.send);
        code = (EditText) findViewById(R.id.code);
        backToLogin = (LinearLayout) findViewById(R.id.login);
        codeSender = new DialogHelper(this);
        sessionHelper = new UserPrefs(this);
        // Both reads default to an empty string, so a missing key yields "" rather than null for
        // the later requests.
        email2 = sessionHelper.context.getSharedPreferences(sessionHelper.prefName, 0).getString(sessionHelper.emailKey, "");
        IdSer = sessionHelper.context.getSharedPreferences(sessionHelper.prefName, 0).getString(sessionHelper.terminalIdKey, "");

        btnSend.setOnClickListener(new SendCodeSubmitClickListener(this));
        btnResend.setOnClickListener(new ResendCodeClickListener(this));
        backToLogin.setOnClickListener(new SendCodeBackClickListener(this));
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static DialogHelper setCodeSender(SendCode sendCode, DialogHelper codeSender) {
        sendCode.codeSender = codeSender;
        return codeSender;
    }

    public static String setPhoneNumber(SendCode sendCode, String phoneNumber) {
        sendCode.phoneNumber = phoneNumber;
        return phoneNumber;
    }

    /**
     * The account argument, not email, is what lands under confirmCodeKey. The email goes to
     * saveUser together with the fixed value "Yes".
     */
    public static void saveSession(SendCode sendCode, String userId, String userName, String email, String account) {
        sendCode.sessionHelper.saveUser(userId, userName, email, "Yes");
        UserPrefs prefs = sendCode.sessionHelper;
        // The confirmed SMS code is kept apart from saveUser; LoginCheckCallback sends it as
        // OldSmsCode with the next log-in.
        prefs.context.getSharedPreferences(prefs.prefName, 0).edit().putString(prefs.confirmCodeKey, account).apply();
    }




}
