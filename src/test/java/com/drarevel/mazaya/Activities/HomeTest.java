/*
 * Opens Home2 as a log-in does: open saves the session, builds Login and builds Home2 from the
 * intent Login starts. The tests then check the account header, the service tiles each agent is
 * granted, sign-out on a token the server rejects, the balance refresh, the three tabs, the drawer
 * and the exit and update dialogs. fragment and tiles reach into HomePagerAdapter's fragments and
 * the services list's HomeAdapter items. Values that arrive from requests are awaited with
 * AppHost.until. Tests that change Backend.state() restore it in a finally block so that later
 * tests see the original values.
 */
package com.drarevel.mazaya.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.mazaya.Activities.PaymentServices.Offers.Offers;
import com.drarevel.mazaya.Activities.SystemService.Notification.NotificationList;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.SendMyPlace;
import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReports;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;
import com.drarevel.mazaya.Activities.SystemService.Setting.ChangeLanguage;
import com.drarevel.mazaya.Activities.SystemService.Setting.ChangePrinter;
import com.drarevel.mazaya.Activities.SystemService.Setting.ProfileUser;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.adapters.HomeAdapter;
import app.adapters.HomePagerAdapter;
import app.helpers.UserPrefs;
import app.model.HomeItem;
import app.ui.dashboard.ReportsFragment;
import app.ui.dashboard.SellerServicesFragment;
import app.ui.dashboard.ServicesFragment;
import backend.Backend;

/** Job 4: the home screen as Login opens it for a signed-in agent, its tabs, drawer and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /** Signs the agent in as a log-in leaves the session and opens Home2 with the intent Login builds. */
    private static Home2 open(String agent, String centre, String token) {
        // The fourth value saved is always "NoNeed", the same as in PushTest's user switch.
        new UserPrefs(RuntimeEnvironment.getApplication()).saveUser(agent, centre, token, "NoNeed");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // With a saved session Login goes straight to Home2; the class is asserted before
        // building, so a change in Login's routing fails here first.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Home2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Home2.class, intent).setup().get();
    }

    private static Home2 openSignedIn() {
        AppHost.signIn();
        // The token is read from the backend after signIn, so the server accepts it, unlike the
        // stale token in the sign-out test.
        return open("1001", "5001", Backend.state().agent("1001").token);
    }

    private static <T> T fragment(Home2 home, int page) {
        // The cast is unchecked; callers must ask for the type at that page: ServicesFragment at
        // 0, SellerServicesFragment at 1, ReportsFragment at 2.
        @SuppressWarnings("unchecked")
        T f = (T) ((HomePagerAdapter) home.viewPager.getAdapter()).fragments.get(page);
        return f;
    }

    private static List<String> tiles(Home2 home) {
        // Returns an empty list until the services list and its adapter exist, so it can be polled
        // inside AppHost.until.
        List<String> titles = new ArrayList<>();
        ServicesFragment services = fragment(home, 0);
        if (services.servicesList != null && services.servicesList.getAdapter() != null)
            for (HomeItem item : ((HomeAdapter) services.servicesList.getAdapter()).items) titles.add(item.getTitle());
        return titles;
    }

    private static String text(Home2 home, int id) {
        return home.getString(id);
    }

    @Test
    public void showsEachAgentsAccountAndOnlyTheServicesHeIsGranted() {
        Home2 home = openSignedIn();
        // Name, balance, points and tiles arrive separately, so all of them are awaited before any
        // assertion.
        AppHost.until(() -> home.goldenPointsText.getText().length() > 0 && home.creditText.getText().length() > 0
                && home.userNameText.getText().toString().equals("Ahmed Hassan")
                && tiles(home).contains(text(home, R.string.Insurances)));
        assertEquals("1001", home.centerNumberText.getText().toString());
        assertEquals("5000.0", home.creditText.getText().toString());
        // The balance shown must also be saved in the session as a string, in the same "5000.0"
        // form.
        assertEquals("5000.0", new UserPrefs(home).getCredit());
        assertEquals("120", home.goldenPointsText.getText().toString());
        // The company phone is kept in the "companyData" preferences under "Phone".
        assertEquals("19999", home.getSharedPreferences("companyData", 0).getString("Phone", null));
        assertEquals(View.VISIBLE, home.offerLayout.getVisibility());
        assertTrue(tiles(home).contains(text(home, R.string.charge)));
        // A granted service's tile opens its screen.
        ServicesFragment services = fragment(home, 0);
        services.onHomeSelected(text(home, R.string.Insurances));
        assertEquals(CategoryInsurances.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The kiosk 1002 is granted no insurance: its tile stays hidden, the others show. What 1001
        // was granted is cleared first, so that the charge tile waited for is the kiosk's own.
        home.getSharedPreferences("pref_privilage", 0).edit().clear().commit();
        Home2 kiosk = open("1002", "5002", Backend.state().agent("1002").token);
        AppHost.until(() -> kiosk.userNameText.getText().toString().equals("Mona Ali")
                && tiles(kiosk).contains(text(kiosk, R.string.charge)));
        assertEquals("300.0", kiosk.creditText.getText().toString());
        assertFalse(tiles(kiosk).contains(text(kiosk, R.string.Insurances)));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSignsTheAgentOut() {
        // A token the backend does not know must start Login, reset the user id to "x" and leave
        // the balance blank.
        Home2 home = open("1001", "5001", "stale-token");
        assertEquals(Login.class.getName(), AppHost.started(home).getComponent().getClassName());
        assertEquals("x", new UserPrefs(home).getUserId());
        assertEquals("", home.creditText.getText().toString());
    }

    @Test
    public void refreshShowsTheNewBalanceAndTheOffersStripOpensTheOffers() {
        Home2 home = openSignedIn();
        AppHost.until(() -> home.creditText.getText().length() > 0);
        double before = Backend.balance("1001");
        // The balance is changed on the backend only; the screen shows it only after the refresh
        // icon is tapped, and the finally block restores it.
        Backend.state().agent("1001").balance = 4321.5;
        try {
            home.refreshCreditImage.performClick();
            AppHost.until(() -> home.creditText.getText().toString().equals("4321.5"));
            // The refreshed balance must appear in the header text as well as in the main balance
            // view.
            assertEquals("4321.5", home.creditHeaderText.getText().toString());
        } finally {
            Backend.state().agent("1001").balance = before;
        }
        home.offerLayout.performClick();
        assertEquals(Offers.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchPagesAndOpenTheirScreens() {
        Home2 home = openSignedIn();
        home.sellerServiceText.performClick();
        // Switching tabs moves the pager asynchronously, so the page index is awaited.
        AppHost.until(() -> home.viewPager.getCurrentItem() == 1);
        SellerServicesFragment seller = fragment(home, 1);
        // The fragment's views exist only once its page has been created, so its view is awaited
        // before its layout is clicked.
        AppHost.until(() -> seller.getView() != null);
        seller.transferCreditLayout.performClick();
        assertEquals(CreditTransfer.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.reportText.performClick();
        ReportsFragment reports = fragment(home, 2);
        AppHost.until(() -> home.viewPager.getCurrentItem() == 2 && reports.getView() != null);
        reports.reportsLayout.performClick();
        assertEquals(ProcessesReports.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.servicesText.performClick();
        // Returning to the services tab is checked without waiting.
        assertEquals(0, home.viewPager.getCurrentItem());
    }

    @Test
    public void drawerOpensSettingsOtherScreensAndLogsOut() {
        Home2 home = openSignedIn();
        String[][] rows = {
            // flat position once both groups are expanded: settings 0 (1, 2), other 3 (4, 5, 6), log out 7
            {"1", ChangeLanguage.class.getName()}, {"2", ChangePrinter.class.getName()},
            {"4", NotificationList.class.getName()}, {"5", SendMyPlace.class.getName()},
            {"6", LocationNearest.class.getName()},
        };
        // performItemClick takes a flat position and an id; expanding group 0 first moves group 1
        // from position 1 to 3, which is why the second click is at 3 with id 1.
        home.navigationList.performItemClick(null, 0, 0);
        home.navigationList.performItemClick(null, 3, 1);
        assertTrue(home.navigationList.isGroupExpanded(0) && home.navigationList.isGroupExpanded(1));
        for (String[] row : rows) {
            // Each child row must start the screen paired with its flat position in rows.
            home.navigationList.performItemClick(null, Integer.parseInt(row[0]), 0);
            assertEquals(row[1], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.personalProfileLayout.performClick();
        assertEquals(ProfileUser.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Log out at flat position 7 (id 2) must start Login and reset the stored user id to "x".
        home.navigationList.performItemClick(null, 7, 2);
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("x", new UserPrefs(home).getUserId());
    }

    @Test
    public void exitAsksFirstAndAnotherVersionAsksForTheUpdate() {
        Home2 home = openSignedIn();
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the exit dialog; the activity must keep running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.until(() -> !exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.until(home::isFinishing);

        String version = Backend.state().versionCode;
        // A version code of "5" makes the backend report another version, which Home2 answers with
        // the update dialog; the finally block restores the original.
        Backend.state().versionCode = "5";
        try {
            Home2 old = openSignedIn();
            String ask = old.getString(R.string.update_now);
            // The wait compares the message text so that only the update dialog, and not another
            // latest dialog, ends it.
            AppHost.until(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                    && ask.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent login = AppHost.started(old);
            assertEquals(Login.class.getName(), login.getComponent().getClassName());
            // Accepting the update must sign the agent out and start Login with keyVersion set to
            // "update".
            assertEquals("update", login.getStringExtra("keyVersion"));
            assertEquals("x", new UserPrefs(old).getUserId());
        } finally {
            Backend.state().versionCode = version;
        }
    }
}
