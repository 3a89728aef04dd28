/*
 * IntentService whose worker thread is named "payment"; each handled intent creates a fresh
 * UserPrefs and requests the Firebase instance ID, whose result arrives asynchronously at an
 * FcmTokenListener given this service and the intent.
 */
package com.drarevel.mazaya.Notification;

import android.app.IntentService;
import android.content.Intent;

import app.helpers.UserPrefs;
import app.push.FcmTokenListener;

import com.google.firebase.iid.FirebaseInstanceId;

public class FCMRegistrationService extends IntentService {
    public UserPrefs sessionManager;

    public FCMRegistrationService() {
        super("payment");
    }

    public UserPrefs getSessionManager() {
        return sessionManager;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        sessionManager = new UserPrefs(this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FcmTokenListener(this, intent));
    }
}
