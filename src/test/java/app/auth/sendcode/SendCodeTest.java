/*
 * Carries a new device from Login to SendCode and checks three things: the SMS code activates the
 * session, a resent code replaces the old one, and a resend with no centre is refused.
 * sendCodeAfterLogIn reuses LoginTest's helpers and builds SendCode from the intent Login queued,
 * so the screen holds whatever Login put in that intent. send types the code, taps, and waits
 * until either the button comes back or the next screen is queued. Results are read from the
 * "userinfo" preferences and from the agents in Backend.state().
 */
package app.auth.sendcode;

import static app.auth.sendcode.LoginTest.launch;
import static app.auth.sendcode.LoginTest.logIn;
import static app.auth.sendcode.LoginTest.prefs;
import static app.auth.sendcode.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Authorization.SendCode;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.helpers.UserPrefs;
import backend.Backend;

/** Job 2: activate the device with the SMS code on SendCode, and resend the code. */
@RunWith(RobolectricTestRunner.class)
public class SendCodeTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /** Logs in from a new device and opens SendCode from the intent that Login starts. */
    private static SendCode sendCodeAfterLogIn(String user, String password, String centre) {
        Login login = launch();
        logIn(login, user, password, centre);
        // The intent Login queued is taken as is, so SendCode receives the extras and flags Login
        // set.
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(SendCode.class, next).setup().get();
    }

    /** Types the code, taps send and waits until the reply came. */
    private static Intent send(SendCode screen, String code) {
        screen.code.setText(code);
        screen.btnSend.performClick();
        // A refused code makes btnSend clickable again, while an accepted one queues the next
        // screen; peek leaves that intent in place for the next line to take.
        AppHost.until(() -> screen.btnSend.isClickable()
                || shadowOf(screen).peekNextStartedActivity() != null);
        // Null when the code was refused, since no screen was queued.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void smsCodeActivatesTheDeviceAndLaterLogInsSkipIt() {
        SendCode screen = sendCodeAfterLogIn("agent@mazaya.test", "pass123", "5001");
        // The code field is still empty, so the screen refuses on its own and the toast is there
        // without waiting.
        screen.btnSend.performClick();
        assertEquals(text(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        // "1111" is not agent 1001's code; "4321" below is, the same value
        // resendWithoutTheCentreIsRefused reads from the backend.
        assertNull(send(screen, "1111"));
        assertEquals("Wrong Code", ShadowToast.getTextOfLatestToast());

        Intent home = send(screen, "4321");
        assertEquals(Home2.class.getName(), home.getComponent().getClassName());
        // Only an accepted code stores the session: the user id, the agent's token from the
        // backend and "Yes".
        assertEquals("1001", prefs().getString("userid", "x"));
        assertEquals(Backend.state().agent("1001").token, prefs().getString("usertoken", ""));
        assertEquals("Yes", prefs().getString("confirmed", ""));

        // Signed out, the device is known: the stored code goes out as OldSmsCode, the stand-in
        // answers confirmationRequired true with the session, and Login restarts into Home2.
        new UserPrefs(screen).clearSession();
        // After clearSession the same user and centre log in again; going by the asserts below,
        // this login no longer passes through SendCode.
        Login login = launch();
        logIn(login, "agent@mazaya.test", "pass123", "5001");
        Intent restart = shadowOf(login).getNextStartedActivity();
        // Login restarts itself instead of starting Home2; it is the restarted instance that moves
        // on.
        assertEquals(Login.class.getName(), restart.getComponent().getClassName());
        assertEquals("1001", prefs().getString("userid", "x"));
        // "NoNeed" marks a login that needed no new code, alongside "No" before activation and
        // "Yes" after it.
        assertEquals("NoNeed", prefs().getString("confirmed", ""));
        // Built from the restart intent with the session just stored, this Login starts Home2
        // straight away.
        Login again = Robolectric.buildActivity(Login.class, restart).setup().get();
        assertEquals(Home2.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resentCodeReplacesTheOldOne() {
        SendCode screen = sendCodeAfterLogIn("sub@mazaya.test", "sub123", "5002");
        // Read before the resend so that the old and new codes can be compared.
        String old = Backend.state().agent("1002").smsCode;
        screen.btnResend.performClick();
        // btnResend becomes clickable again once the reply is in, by which point the backend holds
        // the new code.
        AppHost.until(() -> screen.btnResend.isClickable());
        assertEquals(text(R.string.doneSend), ShadowToast.getTextOfLatestToast());
        String fresh = Backend.state().agent("1002").smsCode;
        // The resend must replace the code rather than send the same one again.
        assertNotEquals(old, fresh);

        // After the resend the old code is refused, and only the fresh one opens Home2.
        assertNull(send(screen, old));
        assertEquals("Wrong Code", ShadowToast.getTextOfLatestToast());
        Intent home = send(screen, fresh);
        assertEquals(Home2.class.getName(), home.getComponent().getClassName());
        assertEquals("1002", prefs().getString("userid", "x"));
    }

    @Test
    public void resendWithoutTheCentreIsRefused() {
        SendCode screen = sendCodeAfterLogIn("agent@mazaya.test", "pass123", "5001");
        // The tap queues Login, and taking that intent here also empties the queue.
        screen.backToLogin.performClick();
        assertEquals(Login.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opened again with the centre blanked by the way back, the resend names no centre.
        SendCode blank = Robolectric.buildActivity(SendCode.class).setup().get();
        // This SendCode is built without an intent, so it has no centre to send and the backend
        // finds no agent.
        blank.btnResend.performClick();
        AppHost.until(() -> blank.btnResend.isClickable());
        assertEquals(text(R.string.usernotfound), ShadowToast.getTextOfLatestToast());
        // Agent 1001's code is still "4321": the refused resend generated no new code.
        assertEquals("4321", Backend.state().agent("1001").smsCode);
    }
}
