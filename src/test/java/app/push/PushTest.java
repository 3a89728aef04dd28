/*
 * Checks two push-notification paths. The first test takes the service intent that Login starts
 * and hands FcmTokenListener a failed token task, then two successful ones built by token(). It
 * expects only successful tokens in the "fireBaseToken" preference, each replacing the one before,
 * and expects the log-in to carry the last token to the backend's record of the agent. The second
 * test delivers data messages through MyFCMService before and after AppHost.signIn. It then
 * follows the newest notification into NotificationList and NotificationDescription, and switches
 * the saved user to show that stored messages belong to one agent.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.SystemService.Notification.NotificationDescription;
import com.drarevel.mazaya.Activities.SystemService.Notification.NotificationList;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.Notification.FCMRegistrationService;
import com.drarevel.mazaya.Notification.MyFCMService;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.sendcode.LoginTest;
import app.helpers.UserPrefs;
import backend.Backend;

/**
 * Job 5: the push token reaches the backend with the log-in; a message is stored for the user
 * signed in, notified, listed and shown. Firebase itself can't run here: its token task and its
 * message are handed to the app's listener and service as Firebase would.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Application context used to build intents and to reach the system notification manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.start();
    }

    /**
     * Hand-built result of the kind Firebase's token task delivers; only getToken carries the
     * value under test, and getId returns a fixed id.
     */
    private static InstanceIdResult token(String token) {
        return new InstanceIdResult() {
            @Override
            public String getId() {
                return "instance-1";
            }

            @Override
            public String getToken() {
                return token;
            }
        };
    }

    /** The registration service, with the session it makes in onHandleIntent. */
    private FCMRegistrationService service() {
        // Robolectric's create() does not run onHandleIntent, so the sessionManager field that
        // method would set is assigned here, before the listener reads it.
        FCMRegistrationService service = Robolectric.buildService(FCMRegistrationService.class).create().get();
        service.sessionManager = new UserPrefs(service);
        return service;
    }

    @Test
    public void tokenIsKeptAndSentWithTheLogIn() {
        Login login = LoginTest.launch();
        // Opening Login must start FCMRegistrationService; the intent it started is passed on to
        // the listener as the one the service was launched with.
        Intent started = shadowOf(login).getNextStartedService();
        assertEquals(FCMRegistrationService.class.getName(), started.getComponent().getClassName());

        // A failed task must store nothing, so the key stays absent rather than holding an empty
        // string.
        new FcmTokenListener(service(), started).onComplete(Tasks.forException(new Exception("no network")));
        assertFalse(LoginTest.prefs().contains("fireBaseToken"));

        new FcmTokenListener(service(), started).onComplete(Tasks.forResult(token("tok-A")));
        assertEquals("tok-A", LoginTest.prefs().getString("fireBaseToken", ""));
        // A second registration marked with the "refreshed" extra must overwrite tok-A with tok-B.
        Intent refreshed = new Intent(app, FCMRegistrationService.class).putExtra("refreshed", true);
        new FcmTokenListener(service(), refreshed).onComplete(Tasks.forResult(token("tok-B")));
        assertEquals("tok-B", LoginTest.prefs().getString("fireBaseToken", ""));

        // Logging in as agent 1002 (centre 5002) must send the stored token, so the backend's
        // record for 1002 ends with tok-B, the last token kept.
        LoginTest.logIn(login, "sub@mazaya.test", "sub123", "5002");
        assertEquals("tok-B", Backend.state().agent("1002").fireBaseToken);
    }

    private void receive(String title, String description) {
        MyFCMService service = Robolectric.buildService(MyFCMService.class).create().get();
        // Title and description are pasted into the JSON unescaped, so callers must pass text
        // without quotes or backslashes.
        String json = "{\"title\":\"" + title + "\",\"description\":\"" + description + "\"}";
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", json).build());
    }

    @Test
    public void messagesAreKeptPerUserListedAndShown() {
        // This message arrives before sign-in and the next two after it, so the list built later
        // should hold only the two received while the agent is signed in.
        receive("Welcome", "Sign in to start");
        AppHost.signIn();
        receive("Offer", "Double commission on cards");
        receive("Balance", "Your balance was topped up");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under id 0 must carry the latest title, "Balance", even though
        // "Offer" was received earlier.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Balance", shadowOf(shown).getContentTitle().toString());
        // Tapping the notification must open NotificationDescription with the body in the
        // "descNotification" extra.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationDescription.class.getName(), tapped.getComponent().getClassName());
        assertEquals("Your balance was topped up", tapped.getStringExtra("descNotification"));

        NotificationList list = Robolectric.buildActivity(NotificationList.class).setup().get();
        // The list is measured and laid out by hand; a RecyclerView that was never laid out has no
        // view holders for findViewHolderForAdapterPosition to return.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        // Two rows for this agent: "Offer" and "Balance", without the "Welcome" that arrived
        // before sign-in.
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, list.noNotifyLayout.getVisibility());
        // The row at position 1 opens "Balance", so the rows run from oldest to newest.
        View second = list.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(com.drarevel.mazaya.R.id.itemNotfy).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        NotificationDescription description = Robolectric.buildActivity(NotificationDescription.class, open).setup().get();
        assertEquals("Balance", description.titleView.getText().toString());
        assertEquals("Your balance was topped up", description.descriptionView.getText().toString());

        // Another agent on this device sees none of them.
        new UserPrefs(app).saveUser("1002", "5002", "t", "NoNeed");
        NotificationList other = Robolectric.buildActivity(NotificationList.class).setup().get();
        assertEquals(View.VISIBLE, other.noNotifyLayout.getVisibility());
        assertNull(other.recyclerView.getAdapter());
        // The message received before sign-in is stored under "x", the user id HomeTest finds once
        // an agent is signed out.
        assertEquals(1, new NotificationDbHelper(app).getNotifications("x").size());
    }
}
