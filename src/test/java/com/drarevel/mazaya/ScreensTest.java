package com.drarevel.mazaya;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.mazaya.Activities.Home2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every screen that opens without extras, signed in as agent 1001 with every privilege, on a
 * 480x800 screen: each shown view with a click listener has a size, shows a word or an image, and
 * a tap at its centre (scrolled into view as a finger would) reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ScreensTest {

    /** The screens that the app opens only with extras; their job tests open them so. */
    private static final Set<String> OPENED_WITH_EXTRAS = Set.of("BrokerAdvertisements", "BuyLines", "BeinSportPay",
            "EvriZaTotal", "RenewFlex", "FinancialTransaction", "MachineCharge", "PayBTech", "PayEgyptBank",
            "GeneralFacilitiesCompanies", "GeneralFacilitiesEnquiry", "GeneralFacilitiesPay", "EnquiryOnlinePayment",
            "PaymentOnlinePayment", "InternetBillsInquiry", "InternetBillsPay", "UpDownStep2", "UpDownStep3",
            "WePayment", "UniversityExpensesPay", "WellaVik", "Result", "CreateNewCenter");

    /**
     * Faults are collected across all screens, so a single failure lists every one.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlShowsSomethingAndTakesATapAtItsCentre() throws Exception {
        AppHost.start();
        AppHost.signIn();
        // Home2 first, on each tab and with the drawer open: it stores the privileges that the
        // category screens read.
        check(Home2.class, home -> home.getWindow().getDecorView());
        check(Home2.class, home -> tab(home, home.sellerServiceText));
        check(Home2.class, home -> tab(home, home.reportText));
        check(Home2.class, home -> {
            home.drawerLayout.openDrawer(GravityCompat.START, false);
            return home.drawerLayout.getChildAt(1); // the drawer, over the screen
        });
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(info.name);
            // Every activity declared in the manifest is checked, Home2 again included.
            if (!OPENED_WITH_EXTRAS.contains(screen.getSimpleName())) {
                check(screen, activity -> activity.getWindow().getDecorView());
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Opens the screen, brings it to the state given, and checks the controls in the part that returns. */
    private <T extends Activity> void check(Class<T> screen, Function<T, View> shown) {
        // An empty intent, so each screen is opened without extras.
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent());
        T activity = controller.get();
        controller.setup();
        // The first wait lets the screen load its data. The second lets the state reached by shown
        // settle.
        answered();
        View area = shown.apply(activity);
        answered();
        View root = activity.getWindow().getDecorView();
        List<View> controls = new ArrayList<>();
        collect(area, controls);
        View[] tapped = new View[1];
        for (View control : controls) {
            // Each listener is replaced by one that records the view, so a tap never navigates and
            // the view reached can be compared. The screen is destroyed afterwards, so the lost
            // listeners do not matter.
            control.setOnClickListener(v -> tapped[0] = v);
        }
        for (View control : controls) {
            String name = screen.getSimpleName() + ": " + name(control);
            // With immediate set to true, the scrolling parents move the control into view at
            // once, as a finger would scroll to it.
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            settle();
            if (control.getRootView() != root) {
                continue; // a list row scrolled away and recycled, or a page rebuilt
            } else if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " has no size");
            } else if (!shows(control)) {
                faults.add(name + " shows nothing");
            } else {
                tapped[0] = null;
                tap(root, control);
                // A view focusable in touch mode takes the focus on its first tap and only clicks
                // on the second.
                if (tapped[0] == null && control.isFocusableInTouchMode()) {
                    tap(root, control); // the first tap gave it the focus
                }
                // No fault is reported if the tap took the control out of the window.
                if (tapped[0] != control && control.getRootView() == root) {
                    faults.add(name + ": a tap at its centre reaches " + (tapped[0] == null ? "nothing" : name(tapped[0])));
                }
            }
        }
        // The screen is destroyed so its looper work does not run into the next screen's check.
        controller.pause().stop().destroy();
    }

    /** Taps a tab and ends the page scroll that a device animates as it draws, which no draw here does. */
    private static View tab(Home2 home, View tab) {
        tab.performClick();
        settle();
        // Finishes the pager's scroller at once, so the new page sits at the pager's scroll
        // position when controls are collected.
        home.viewPager.computeScroll();
        return home.getWindow().getDecorView();
    }

    /** Lets the backend stand-in answer what the screen asked, and the screen show it. */
    private static void answered() {
        // Three rounds of 100 ms real time each let the backend thread answer. Each round also
        // advances the main looper by one second, four seconds in all.
        for (int i = 0; i < 3; i++) {
            settle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        settle();
    }

    private static void settle() {
        // Advances the looper clock by one second, running delayed posts such as animations and
        // timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(View root, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The centre in window coordinates. A 200x48 view at (20, 100) is tapped at (120, 124).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down, well under the long-press timeout, so it
        // counts as a click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The shown views that carry a click listener, on screen or in a scrolled container. */
    private static void collect(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE
                || view.getParent() instanceof ViewPager && view.getLeft() != ((ViewPager) view.getParent()).getScrollX()) {
            return; // hidden, or a tab's page that its tab shows
        }
        if (view.hasOnClickListeners()) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), controls);
            }
        }
    }

    /**
     * A view counts as showing something if it or any shown child has text or a drawable.
     */
    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String name(View view) {
        // The id's resource entry name, or the class name for a view without an id.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
