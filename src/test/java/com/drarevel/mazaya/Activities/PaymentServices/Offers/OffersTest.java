/*
 * Checks the offers screens under Robolectric. The home screen's offer strip opens the list, each
 * row opens its details, and both back buttons lead one screen up. next and tap follow screens
 * through the intents Robolectric records, building each target activity from the started intent.
 * A second test covers two failure answers of the offers request: a rejected token leaves the list
 * empty with the server's message, and an unknown agent is sent back to Login.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adapters.OffersAdapter;
import app.helpers.UserPrefs;
import backend.Backend;

/** Job 7: the offers list that the home screen's strip opens, and one offer's details. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken once. The class check makes a wrong target fail before it is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the offer at that row and opens its details from the intent the tap starts. */
    private static OfferDetails tap(Offers offers, int row) {
        RecyclerView list = offers.offersRecycler;
        // Measuring and laying out the list makes it bind its rows; before that no holder exists
        // for any position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        OffersAdapter.OffersHolder holder = (OffersAdapter.OffersHolder) list.findViewHolderForAdapterPosition(row);
        holder.cardView.performClick();
        return next(offers, OfferDetails.class);
    }

    @Test
    public void theStripOpensTheOffersAndEachOfferItsDetails() {
        // With the user signed in, Login must move on to Home2, where the offer strip lives.
        Home2 home = next(Robolectric.buildActivity(Login.class).setup().get(), Home2.class);
        // The strip may still be hidden right after setup, so the test polls until it shows.
        AppHost.until(() -> home.offerLayout.getVisibility() == View.VISIBLE);
        home.offerLayout.performClick();
        Offers offers = next(home, Offers.class);
        AppHost.until(() -> offers.offersRecycler.getAdapter() != null);
        // Two offers come back, so the empty-state layout must stay hidden.
        assertEquals(2, offers.offersRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, offers.noOffersLayout.getVisibility());

        String[][] expected = {
            {"Double commission on cards", "Earn twice the commission on every card this week", "offer1.png"},
            {"Golden points", "Every bill paid earns golden points", "offer2.png"},
        };
        for (int row = 0; row < expected.length; row++) {
            OfferDetails details = tap(offers, row);
            assertEquals(expected[row][0], details.titleText.getText().toString());
            assertEquals(expected[row][1], details.detailsText.getText().toString());
            // The address of the stand-in's picture of the offer, which OfferDetails hands to Picasso.
            assertEquals(Backend.baseUrl() + "/DepositsPhoto/" + expected[row][2],
                    details.getIntent().getStringExtra("ImageUrl"));
            // The same Offers instance is reused by the next iteration's tap, so the started
            // Offers intent is only checked, not built.
            details.backButton.performClick();
            assertEquals(Offers.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
        offers.backButton.performClick();
        assertEquals(Home2.class.getName(), shadowOf(offers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStaleTokenShowsTheServersMessageAndAnUnknownAgentSignsOut() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.setToken("stale-token");
        Offers stale = Robolectric.buildActivity(Offers.class).setup().get();
        // The request answers after setup, so the test waits for a toast before reading it.
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalied SecretKey ", ShadowToast.getTextOfLatestToast());
        // With the token rejected no adapter is ever set.
        assertNull(stale.offersRecycler.getAdapter());

        // Agent 9999 is unknown to the backend, which makes the screen start Login instead of
        // listing offers.
        prefs.saveUser("9999", "5999", "tok", "NoNeed");
        Offers unknown = Robolectric.buildActivity(Offers.class).setup().get();
        assertEquals(Login.class.getName(), AppHost.started(unknown).getComponent().getClassName());
        assertEquals("x", prefs.getUserId());
    }
}
