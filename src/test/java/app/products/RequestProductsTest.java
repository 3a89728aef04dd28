/*
 * Runs the product-request screen under Robolectric against the in-process backend. open builds
 * RequestProducts, waits for the product list and lays it out; order taps a row's request button
 * and returns the intent started, or null when a toast answers instead. The tests check the names
 * and prices shown, the service recorded for each product, agent 1001's balance, a refusal over
 * the balance, and that saved user values the backend does not accept lead to Login.
 */
package app.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.helpers.UserPrefs;
import backend.Backend;

/** Request products: the product list, and an order for the product whose button is tapped. */
@RunWith(RobolectricTestRunner.class)
public class RequestProductsTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    /** Opens RequestProducts as the services tab does, once its list is shown and laid out. */
    private static RequestProducts open() {
        RequestProducts screen = Robolectric.buildActivity(RequestProducts.class).setup().get();
        // Products arrive asynchronously; once the progress bar is gone, arrProducts and the
        // adapter are filled.
        AppHost.until(() -> screen.progressProduct.getVisibility() == View.GONE);
        RecyclerView list = screen.recyclerProduct;
        // Measuring and laying out the list creates its view holders, so
        // findViewHolderForAdapterPosition finds the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return screen;
    }

    /** Taps the request button of the row given and waits for the screen the order leads to. */
    private static Intent order(RequestProducts screen, int position) {
        View row = screen.recyclerProduct.findViewHolderForAdapterPosition(position).itemView;
        // The toast count is taken first, so the wait ends on either outcome: a started activity
        // or a new toast.
        int toasts = ShadowToast.shownToastCount();
        row.findViewById(R.id.productRequest).performClick();
        AppHost.until(() -> shadowOf(screen).peekNextStartedActivity() != null
                || ShadowToast.shownToastCount() > toasts);
        // peek leaves the intent in place for this call, which returns null when only a toast
        // appeared.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void twoProductsAreOrdered() {
        double balance = Backend.balance("1001");
        RequestProducts screen = open();
        // Two products; the first, POS paper roll, costs 40.
        assertEquals(2, screen.arrProducts.size());
        View first = screen.recyclerProduct.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("POS paper roll", ((TextView) first.findViewById(R.id.productName)).getText().toString());
        assertEquals("40", ((TextView) first.findViewById(R.id.productPrice)).getText().toString());

        assertEquals(Home2.class.getName(), order(screen, 0).getComponent().getClassName());
        // The first product is recorded under service 280 and the second under 281.
        assertEquals("280", AppHost.lastTransaction().serviceId);
        assertEquals(balance - 40, Backend.balance("1001"), 0.001);

        // A fresh screen is opened for the second order, since the first order has already led to
        // Home2.
        assertEquals(Home2.class.getName(), order(open(), 1).getComponent().getClassName());
        assertEquals("281", AppHost.lastTransaction().serviceId);
        // The second product costs 900, so both together take 940.
        assertEquals(balance - 940, Backend.balance("1001"), 0.001);
    }

    @Test
    public void aProductBeyondTheBalanceIsRefusedAndAnUnknownAgentSignsOut() {
        double balance = Backend.balance("1001");
        // 100 covers the 40 product but not the 900 one, so ordering row 1 is refused with a toast
        // and records nothing.
        Backend.state().agent("1001").balance = 100;
        int before = Backend.transactions("1001").size();
        try {
            assertNull(order(open(), 1));
            assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
            assertEquals(before, Backend.transactions("1001").size());
        } finally {
            Backend.state().agent("1001").balance = balance;
        }

        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // Replaces the signed-in user's saved values; opening RequestProducts then starts Login
        // and leaves the stored token empty.
        prefs.saveUser("9999", "5001", "tok-1001-secret", "NoNeed");
        RequestProducts screen = Robolectric.buildActivity(RequestProducts.class).setup().get();
        assertEquals(Login.class.getName(), AppHost.started(screen).getComponent().getClassName());
        assertEquals("", prefs.getToken());
    }

}
