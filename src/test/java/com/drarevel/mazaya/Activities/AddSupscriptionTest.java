/*
 * Drives the new-subscription screen as a signed-in agent. tapRow waits for a RecyclerView to hold
 * the row, lays the list out at a fixed size and taps that row's arrow. subscribe chains the
 * provider row, the speed row, the six form fields and the send button. One test pays two
 * contracts and checks the transaction and the balance, and the other leaves the line number empty
 * and expects nothing sent. setUp builds a fresh screen before each test, and the first test
 * builds another between its two contracts.
 */
package com.drarevel.mazaya.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.Backend;
import backend.State;

/** New subscription: provider, speed package, the contract form, and the contract paid for. */
@RunWith(RobolectricTestRunner.class)
public class AddSupscriptionTest {

    /**
     * Reassigned within a test because sending a contract starts Home2 and leaves this instance
     * spent.
     */
    private AddSupscription screen;

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        screen = Robolectric.buildActivity(AddSupscription.class).setup().get();
    }

    /** Waits for the list to fill, lays it out and taps the arrow of the row at that position. */
    private void tapRow(int list, int arrow, int position) {
        // The adapter fills after a request, so the wait lasts until it holds more than position
        // items; tapping earlier would find no holder.
        AppHost.until(() -> {
            RecyclerView rv = screen.findViewById(list);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > position;
        });
        RecyclerView rv = screen.findViewById(list);
        // Scrolling, measuring exactly 480 by 1600 and laying out create the view holder for the
        // position, which an unlaid-out list does not have.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(arrow).performClick();
        // Idling the main looper runs what the click posted before the next step looks at the
        // screen.
        shadowOf(screen.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Chooses provider and package, fills the form for this line and sends it. */
    private void subscribe(int provider, int speed, String line) {
        tapRow(R.id.recycle_subscription, R.id.next, provider);
        // The speed list is awaited only after the provider tap, so the packages tapped are those
        // of the chosen provider.
        tapRow(R.id.recycle_speed, R.id.next_add, speed);
        type(R.id.agent_sub, "Sherif Adly");
        type(R.id.owner_sub, "Sherif Adly");
        type(R.id.gov_sub, "Cairo");
        type(R.id.mob_sub, "01012121212");
        type(R.id.add_sub, "12 Tahrir St");
        type(R.id.num_sub, line);
        screen.findViewById(R.id.send_new_sub).performClick();
    }

    @Test
    public void contractsArePaidForTheChosenPackage() {
        // Example: provider 0 with package 0 records service 260 at 150 but takes 160 from the
        // balance, 10 above the package amount.
        double before = Backend.balance("1001");
        subscribe(0, 0, "0227771111");
        assertEquals(Home2.class.getName(), AppHost.started(screen).getComponent().getClassName());
        State.Txn t = AppHost.lastTransaction();
        assertEquals("260", t.serviceId);
        assertEquals("0227771111", t.number);
        assertEquals(150, t.amount, 0.001);
        assertEquals(before - 160, Backend.balance("1001"), 0.001);

        screen = Robolectric.buildActivity(AddSupscription.class).setup().get();
        subscribe(1, 0, "0228882222");
        // Provider 1 shows a price of 400, and the recorded before and after balances differ by
        // 420, 20 above the price.
        assertEquals("400", ((TextView) screen.findViewById(R.id.price_sub)).getText().toString());
        assertEquals(Home2.class.getName(), AppHost.started(screen).getComponent().getClassName());
        assertEquals("262", AppHost.lastTransaction().serviceId);
        assertEquals("Sherif Adly", AppHost.lastTransaction().customerName);
        assertEquals(420, AppHost.lastTransaction().before - AppHost.lastTransaction().after, 0.001);
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        int txns = Backend.transactions("1001").size();
        // An empty line number must show the fill_all_f toast, start no screen and add no
        // transaction for agent 1001.
        subscribe(1, 0, "");
        assertEquals(screen.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(txns, Backend.transactions("1001").size());
    }
}
