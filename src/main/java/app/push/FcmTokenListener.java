/*
 * Receives the result of a Firebase instance-ID token request and stores the token through the
 * service's UserPrefs session manager. A failed task is only logged. When the triggering intent
 * has extras, a true refreshed flag saves the token early and the send-token preference is set to
 * false. The token is then saved again in every successful case.
 */
package app.push;

import android.content.Intent;
import android.util.Log;

import app.helpers.UserPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import com.drarevel.mazaya.Notification.FCMRegistrationService;

public class FcmTokenListener implements OnCompleteListener<InstanceIdResult> {

    public final FCMRegistrationService service;
    public final Intent intent;

    public FcmTokenListener(FCMRegistrationService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }


    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            // Returns before touching the result, because getResult throws on a failed task.
            Log.e("** err token", "getInstanceId failed", task.getException());
            return;
        }

        // Get new Instance ID token
        String refreshedToken = task.getResult().getToken();


        // Logs only that a token arrived, never its value.
        Log.d("** token ********** ", "token received");


        if (intent.getExtras() != null) {
            if (intent.getExtras().getBoolean("refreshed")) {
                service.getSessionManager().saveFireBaseToken(refreshedToken);
            }
            UserPrefs prefs = service.getSessionManager();
            // Mode 0 is Context.MODE_PRIVATE; apply writes the false flag asynchronously, without
            // blocking this callback.
            prefs.context.getSharedPreferences(prefs.prefName, 0).edit().putBoolean(prefs.sendFireBaseTokenKey, false).apply();
        }


        // the flag is read but the token is saved in any case
        UserPrefs prefs = service.getSessionManager();
        prefs.context.getSharedPreferences(prefs.prefName, 0).getBoolean(prefs.sendFireBaseTokenKey, false);
        service.getSessionManager().saveFireBaseToken(refreshedToken);

    }
}
