/*
 * Drives the settings screens: the profile and its password change against the backend, then the
 * language choice and the printer type, which are kept in saved preferences. Each test starts and
 * seeds the backend and signs in agent 1001. The default Locale is saved before each test and put
 * back after it, because the language screens change it. next consumes the intent that a click
 * started and builds the target screen from it. Other screens are built fresh afterwards to check
 * that they read the saved choice.
 */
package com.drarevel.mazaya.Activities.SystemService.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.CategoryLandPhone;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.helpers.UserPrefs;
import backend.Backend;

/** Job 6: the profile and password change, the language and the printer type, as the drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit creates a new instance for each test, so this captures the default Locale before that
     * test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    @After
    public void restoreLocale() {
        // Puts the saved Locale back, so tests that run later do not see the language chosen here.
        Locale.setDefault(locale);
    }

    /** Builds the screen from the intent that the given click starts. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the started intent off the queue without waiting; these screens start the next one
        // straight from the click.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The change-password click must come first, because it opens the dialog that holds these
     * fields.
     */
    private static void changePassword(ProfileUser profile, String fresh, String again, String old) {
        profile.changePassword.performClick();
        profile.newPassword.setText(fresh);
        profile.confirmPassword.setText(again);
        profile.oldPassword.setText(old);
        profile.doneChange.performClick();
    }

    @Test
    public void profileShowsTheAgentAndChangesHisPassword() {
        // Home2 is built from the intent that Login starts, which works because signIn already
        // saved a session.
        Home2 home = next(Robolectric.buildActivity(Login.class).setup().get(), Home2.class);
        home.userImage.performClick();
        ProfileUser profile = next(home, ProfileUser.class);
        // The profile fills in after its request returns, so the name is awaited before the other
        // fields are read.
        AppHost.until(() -> profile.nameNav.getText().toString().equals("Ahmed Hassan"));
        assertEquals("01011112222", profile.phoneNav.getText().toString());
        assertEquals("agent@mazaya.test", profile.emailNav.getText().toString());

        // An empty new password and, below, a mismatched confirmation are both refused locally,
        // with no request.
        changePassword(profile, "", "new456", "pass123");
        assertEquals(profile.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        changePassword(profile, "new456", "new457", "pass123");
        assertEquals(profile.getString(R.string.valdPass), ShadowToast.getTextOfLatestToast());
        // A wrong old password reaches the server: its message is toasted, the dialog stays open,
        // and the stored password is unchanged.
        changePassword(profile, "new456", "new456", "wrong");
        AppHost.until(() -> "Wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(profile.passwordDialog.isShowing());
        assertEquals("pass123", Backend.state().agent("1001").password);

        // The stored password is restored in finally, so it is back to pass123 even if an
        // assertion fails.
        try {
            changePassword(profile, "new456", "new456", "pass123");
            // A successful change sends the user to Login and clears the saved user id to "x".
            assertEquals(Login.class.getName(), AppHost.started(profile).getComponent().getClassName());
            assertEquals("new456", Backend.state().agent("1001").password);
            assertEquals("x", new UserPrefs(profile).getUserId());
        } finally {
            Backend.state().agent("1001").password = "pass123";
        }
    }

    /** The screens that set the locale read the choice: CategoryLandPhone's locale and arrow. */
    private static void assertLanguage(String language, int arrow) {
        // A freshly built CategoryLandPhone reads the saved language. It is checked both by its
        // configuration's first locale and by the resource id of its toolbar arrow.
        CategoryLandPhone screen = Robolectric.buildActivity(CategoryLandPhone.class).setup().get();
        assertEquals(language, screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(arrow, shadowOf(screen.toolbar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void theChosenLanguageIsKeptAndAppliedByTheScreensThatSetTheLocale() {
        ChangeLanguage screen = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        // Arabic is checked by default.
        assertTrue(screen.arabicButton.isChecked());
        screen.englishButton.setChecked(true);
        screen.doneButton.performClick();
        assertEquals(screen.getString(R.string.done_change), ShadowToast.getTextOfLatestToast());
        assertEquals(Home2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // English gives the left arrow; choosing Arabic again below gives the right one.
        assertLanguage("en", R.drawable.left__arrow);

        ChangeLanguage again = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        assertTrue(again.englishButton.isChecked());
        again.arabicButton.setChecked(true);
        again.doneButton.performClick();
        assertLanguage("ar", R.drawable.right__arrow);

        // Nothing checked: nothing is saved, and the home screen opens all the same.
        ChangeLanguage none = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        // With no button checked, the saved language stays "ar" and Home2 still opens.
        none.languageGroup.clearCheck();
        none.doneButton.performClick();
        assertEquals("ar", none.getLanguage());
        assertEquals(Home2.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePrinterTypeChosenIsTheOneThePrintingScreensRead() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        ChangePrinter screen = Robolectric.buildActivity(ChangePrinter.class).setup().get();
        // Wireless is checked by default.
        assertTrue(screen.wirelessPrinter.isChecked());
        screen.bluetoothPrinter.setChecked(true);
        screen.doneButton.performClick();
        assertEquals("bluetooth", prefs.getPrinterType());
        assertEquals(Home2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ChangePrinter again = Robolectric.buildActivity(ChangePrinter.class).setup().get();
        assertTrue(again.bluetoothPrinter.isChecked());
        // With no button checked, done keeps bluetooth saved; the same screen then saves wireless.
        again.printerGroup.clearCheck();
        again.doneButton.performClick();
        assertEquals("bluetooth", prefs.getPrinterType());
        again.wirelessPrinter.setChecked(true);
        again.doneButton.performClick();
        assertEquals("wireless", prefs.getPrinterType());
    }
}
