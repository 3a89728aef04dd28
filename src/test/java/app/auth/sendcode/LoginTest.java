/*
 * Drives the Login screen from the launcher intent, through typed credentials, to either a started
 * SendCode screen or a toast. The helpers launch, logIn, prefs and text are static so the other
 * auth tests can import them. logIn blocks until the progress view is gone, so every assertion
 * after it sees the finished reply. Outcomes are read from two places, the "userinfo" preferences
 * and Backend.state(). An absent userid reads back as the default "x", which shows that no session
 * was saved.
 */
package app.auth.sendcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Authorization.SendCode;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 1: log in from the launcher, through the version check, to SendCode or an error. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Called before each test, so none of the helpers below runs in a test before
        // AppHost.start() has been called there.
        AppHost.start();
    }

    /** Login as the launcher opens it. */
    public static Login launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the launcher's own intent for the package, so Login gets the action, category and
        // flags that a tap on the app icon gives; setup() then takes the screen through create,
        // start and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Login.class, launch).setup().get();
    }

    /** Types the three fields, taps log in and waits until the form is usable again. */
    public static void logIn(Login login, String user, String password, String centre) {
        // The fields are set before the click because the click handler reads them; the same views
        // are reused across calls, so each call overwrites the previous values.
        login.emailInput.setText(user);
        login.passwordInput.setText(password);
        login.idInput.setText(centre);
        login.btnLogin.performClick();
        // The wait ends once the progress view is GONE, which callers rely on after a refusal as
        // well as after a success, so the toast or started intent can be asserted at once.
        AppHost.until(() -> login.loginProgress.getVisibility() == View.GONE);
    }

    public static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; "userinfo" is the file read to see what a login stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0);
    }

    static String text(int id) {
        // Resolves a string resource, so expected toasts follow the app's strings instead of
        // hard-coded text.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void newDeviceGoesOnToSendCode() {
        Login login = launch();
        // An empty password is refused on the screen itself: the fill-all toast shows and no
        // activity is queued.
        logIn(login, "agent@mazaya.test", "", "5001");
        assertEquals(text(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        String[][] agents = {{"1001", "agent@mazaya.test", "pass123", "5001"},
                             {"1002", "sub@mazaya.test", "sub123", "5002"}};
        // The same Login instance serves both agents; getNextStartedActivity removes the intent it
        // returns, so the second pass sees only its own.
        for (String[] a : agents) {
            logIn(login, a[1], a[2], a[3]);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(SendCode.class.getName(), next.getComponent().getClassName());
            // CLEAR_TASK is tested by bit mask, so any other flags on the intent don't affect the
            // check.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            // The session is not saved yet: only what SendCode sends back with the code.
            assertEquals("x", prefs().getString("userid", "x"));
            // Only the confirmation state, the centre and that agent's ipRecord from the backend
            // are stored so far; for example, agent 1002 leaves centerId "5002".
            assertEquals("No", prefs().getString("confirmed", ""));
            assertEquals(a[3], prefs().getString("centerId", ""));
            assertEquals(Backend.state().agent(a[0]).ipRecord, prefs().getString("ipRecord", ""));
        }
    }

    @Test
    public void showsWhyTheLogInFailed() {
        Login login = launch();
        // Each row is {user, password, centre, expected toast}. An unknown user and a known user
        // at the wrong centre give the same not-found text, a blocked user gets its own text, and
        // a wrong password gets the backend's literal message.
        String[][] cases = {
            {"nobody@mazaya.test", "pass123", "5001", text(R.string.usernotfound)},
            {"agent@mazaya.test", "pass123", "5002", text(R.string.usernotfound)},
            {"blocked@mazaya.test", "block123", "5003", text(R.string.user_bloked)},
            {"agent@mazaya.test", "wrong", "5001", "Wrong Password"},
        };
        for (String[] c : cases) {
            logIn(login, c[0], c[1], c[2]);
            // The user is passed as the assertion message so that a failing row names itself.
            assertEquals(c[0], c[3], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            // The form must be enabled again after each refusal, so the next row can be sent from
            // the same screen.
            assertTrue(login.emailInput.isEnabled());
        }
        // The default "x" comes back only if no userid was ever written, so no failed attempt
        // stored a session.
        assertEquals("x", prefs().getString("userid", "x"));
    }

    @Test
    public void otherVersionThanFourAsksForTheUpdate() {
        try {
            // Both a higher and a lower code are tried, so the refusal is shown not to depend on
            // the backend's code being newer.
            for (String code : new String[] {"5", "3"}) {
                Backend.state().versionCode = code;
                Login login = launch();
                // The update button stays hidden until a login attempt reveals the version
                // mismatch.
                assertEquals(View.GONE, login.btnUpdate.getVisibility());
                logIn(login, "agent@mazaya.test", "pass123", "5001");
                assertEquals(text(R.string.update_now), ShadowToast.getTextOfLatestToast());
                assertEquals(View.VISIBLE, login.btnUpdate.getVisibility());
                assertNull(shadowOf(login).getNextStartedActivity());
            }
        } finally {
            // Restored even when an assertion fails, so tests run later see "4" again.
            Backend.state().versionCode = "4";
        }
        // Checked after the loop: neither refused attempt got far enough to store a centre.
        assertFalse(prefs().contains("centerId"));
    }
}
