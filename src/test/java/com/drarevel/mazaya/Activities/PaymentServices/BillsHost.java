package com.drarevel.mazaya.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.adapters.HomeAdapter;
import app.adapters.HomePagerAdapter;
import app.dal.loader.DexLoader;
import app.ui.dashboard.ServicesFragment;

import backend.Backend;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the bill screens' tests share: the privileges a sign-in leaves, the intents the home tab
 * builds, and following the app from one screen to the one it starts.
 */
public final class BillsHost {

    /**
     * Holds only static helpers; never instantiated.
     */
    private BillsHost() {
    }

    /** Saves the agent's privileges as PrivilegeCallback does: "pref_privilage"/"arr_priviliage", id + "true". */
    public static void grantPrivileges() {
        // Each privilege id is stored with "true" appended, for example "23" becomes "23true"; the
        // screens match the suffixed form.
        Set<String> privileges = new HashSet<>();
        for (String id : Backend.state().agent("1001").privileges) {
            privileges.add(id + "true");
        }
        // commit rather than apply, so the set is written before the DAL is loaded and before any
        // screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_privilage", 0).edit()
                .putStringSet("arr_priviliage", privileges).commit();
        DexLoader.getInstance().loadDal(RuntimeEnvironment.getApplication());
    }

    /** The intent the services tab starts a category with. */
    public static Intent fromHome(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** Opens Home2, selects its services tile of the title once it shows, and builds the screen it starts. */
    public static <T extends Activity> T fromTile(int title, Class<T> screen) {
        Home2 home = AppHost.home();
        // The first fragment of the pager is the services tab.
        ServicesFragment services = (ServicesFragment) ((HomePagerAdapter) home.viewPager.getAdapter()).fragments.get(0);
        String name = home.getString(title);
        // The tile list fills later. Selecting the title before its item is present would start no
        // screen.
        AppHost.until(() -> services.servicesList != null && services.servicesList.getAdapter() != null
                && ((HomeAdapter) services.servicesList.getAdapter()).items.stream().anyMatch(i -> name.equals(i.getTitle())));
        services.onHomeSelected(name);
        return next(home, screen);
    }

    /** Builds the screen that the activity has just started, which must be of the class given. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue. A second call for the same
        // start gets null and fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for the reply to a request just sent: the screen it starts (taken, and built and returned
     * when it is of the class given) or a message shown instead (null is returned).
     */
    public static <T extends Activity> T await(Activity from, Class<T> screen) {
        // Counting toasts beforehand keeps a toast shown before the request from ending the wait
        // at once.
        int toasts = ShadowToast.shownToastCount();
        // peek leaves the intent queued, so it can still be taken below.
        AppHost.until(() -> shadowOf(from).peekNextStartedActivity() != null
                || ShadowToast.shownToastCount() > toasts);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means a toast ended the wait. An intent for another class is taken off the
        // queue and dropped.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            return null;
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for the payment's reply and gives the screen it starts, which must be Result. Result
     * is not built: it throws on a launch without "keyR", as most of these screens send it.
     */
    public static Intent paid(Activity pay) {
        int toasts = ShadowToast.shownToastCount();
        AppHost.until(() -> shadowOf(pay).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(pay).getNextStartedActivity();
        // On failure the message is the latest toast, which shows why no screen was started.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(Result.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The text the built-in printer printed so far, its lines joined. */
    public static String printed() {
        return String.join("", DexLoader.getInstance().getDal().getPrinter().getPrinted());
    }
}
