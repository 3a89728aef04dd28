/*
 * Checks the update path end to end. The backend reports a version code other than "4", Login
 * shows its update button, and the button downloads the APK into the public Downloads folder and
 * starts the installer with a FileProvider URI. installed takes that installer intent, checks its
 * action, type, authority and read grant, and opens the downloaded file as a zip to read
 * META-INF/version.txt. setUp maps external storage onto the Downloads root and empties
 * FileProvider's root cache so each test resolves its own folders. tearDown restores the version
 * code that both tests change.
 */
package app.auth.sendcode;

import static app.auth.sendcode.LoginTest.launch;
import static app.auth.sendcode.LoginTest.logIn;
import static app.auth.sendcode.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 3: the update button downloads the APK from the stand-in and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The one permission the update asks for, compared against the request Login makes.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // As on a device, the public Downloads folder lies inside the external storage that the
        // FileProvider's external-path names (Robolectric keeps the two apart), and FileProvider
        // forgets the roots it cached for an earlier test's folders.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Read by reflection because the field is not reachable by name from here; get(null) works
        // because it is static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Both tests change the version code, and @After runs even when a test fails.
        Backend.state().versionCode = "4";
    }

    /** Waits for the installer intent and reads the version named in the downloaded file. */
    private static String installed(Login login) throws Exception {
        // The checks below require an installer launch: ACTION_VIEW with the APK MIME type, a URI
        // from the app's provider, and a read grant so the installer may open it.
        Intent install = AppHost.started(login);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.drarevel.mazaya.provider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI's last segment is taken as the file name, and the file is looked up in the
        // public Downloads folder.
        String name = install.getData().getLastPathSegment();
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // try-with-resources closes the zip on every path; a missing version entry makes getEntry
        // return null and getInputStream throw a NullPointerException.
        try (ZipFile zip = new ZipFile(apk)) {
            // The text is returned whole, and callers search it; for example, the first test looks
            // for "versionCode=5".
            return new String(zip.getInputStream(zip.getEntry("META-INF/version.txt")).readAllBytes(),
                    StandardCharsets.UTF_8);
        }
    }

    @Test
    public void updateButtonAtLogInDownloadsOnceStorageIsAllowed() throws Exception {
        // "5" differs from the restored "4", so the login below is refused and the update button
        // appears.
        Backend.state().versionCode = "5";
        Login login = launch();
        logIn(login, "agent@mazaya.test", "pass123", "5001");
        login.btnUpdate.performClick();
        // The click only requests the storage permission, with request code 600; nothing downloads
        // yet.
        assertEquals(STORAGE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(600, shadowOf(login).getLastRequestedPermission().requestCode);
        // The permission screen's intent is taken off the queue, so the null check after the
        // refusal sees only what the refusal started.
        shadowOf(login).getNextStartedActivity(); // the system's permission screen

        // Refused: nothing is downloaded.
        login.onRequestPermissionsResult(600, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        // An always-true condition, used only for whatever AppHost.until does before its first
        // check.
        AppHost.until(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());

        // The grant is made on the application before the result is delivered, so the app's own
        // permission state matches the GRANTED result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        login.onRequestPermissionsResult(600, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(installed(login).contains("versionCode=5"));
    }

    @Test
    public void homeUpdateDialogLeadsToTheUpdateButton() throws Exception {
        // "6" is neither "4" nor the first test's "5", so the version read from the APK shows
        // which download ran.
        Backend.state().versionCode = "6";
        AppHost.signIn();
        Home2 home = Robolectric.buildActivity(Home2.class).setup().get();
        // Home2 raises the update dialog by itself after opening; the wait ends only once that
        // AlertDialog is actually showing.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.update_now),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Accepting the dialog leads to Login and, as the userid check shows, signs the agent out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = AppHost.started(home);
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        assertEquals("x", new app.helpers.UserPrefs(home).getUserId());

        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        // Here the button is visible as soon as Login opens, before any login attempt, unlike when
        // Login comes from the launcher.
        assertEquals(View.VISIBLE, login.btnUpdate.getVisibility());
        // Logging in is refused until the app is updated.
        logIn(login, "agent@mazaya.test", "pass123", "5001");
        assertEquals(text(R.string.update_now), ShadowToast.getTextOfLatestToast());

        // Storage already allowed: the button downloads at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Because the permission was granted beforehand, no request is made and the click goes
        // straight to the download.
        login.btnUpdate.performClick();
        assertTrue(installed(login).contains("versionCode=6"));
    }
}
