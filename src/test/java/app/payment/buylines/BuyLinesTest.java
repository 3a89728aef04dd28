/*
 * Orders new phone lines through CategoryBuyLines and BuyLines and checks each order against the
 * backend. open taps a company tile, builds BuyLines from the intent the category screen queued,
 * and waits until its progress view is gone. By then the company's free numbers are in
 * arraySpinner, or a refusal has been shown. fill types the name, national id and SIM serial and
 * taps request, which opens the costs dialog; confirm accepts it and waits for the next screen. A
 * sold number leaves the backend's list, so later opens offer fewer numbers.
 */
package app.payment.buylines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.CategoryBuyLines;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;

/**
 * Buy new lines: CategoryBuyLines, then BuyLines: the company's free numbers, the buyer's name,
 * national id and SIM serial, the costs to confirm, and the order.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyLinesTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    /** Opens BuyLines from the company tile given, as CategoryBuyLines does, once its numbers came. */
    private BuyLines open(int tile) {
        // A fresh category screen on every open, so a reopened company shows the backend's list as
        // it stands at that moment.
        CategoryBuyLines category = Robolectric.buildActivity(CategoryBuyLines.class).setup().get();
        category.findViewById(tile).performClick();
        BuyLines screen = Robolectric.buildActivity(BuyLines.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        // The progress view goes away both when numbers arrive and when the company has none, as
        // the We case shows.
        AppHost.until(() -> screen.layoutProgress.getVisibility() == View.GONE);
        return screen;
    }

    private static void fill(BuyLines screen, String name, String nationalId, String serial) {
        ((EditText) screen.findViewById(R.id.clientName)).setText(name);
        ((EditText) screen.findViewById(R.id.nationalID)).setText(nationalId);
        ((EditText) screen.findViewById(R.id.serial)).setText(serial);
        // Going by the tests, the request opens the costs dialog only when every field is filled;
        // otherwise dialog stays null.
        screen.findViewById(R.id.btnReqLine).performClick();
    }

    /** Confirms the open costs dialog and waits for the screen the order leads to. */
    private static Intent confirm(BuyLines screen) {
        // Tapping yes sends the order, and the wait ends when the screen it leads to is started.
        screen.dialog.findViewById(R.id.yes).performClick();
        return AppHost.started(screen);
    }

    private static String text(BuyLines screen, int id) {
        // Reads from the costs dialog, not the screen, so it works only after fill() has opened
        // that dialog.
        return ((TextView) screen.dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void linesOfTwoCompaniesAreOrdered() {
        double balance = Backend.balance("1001");
        BuyLines vodafone = open(R.id.card_card_vod);
        assertEquals(List.of("01009990001", "01009990002"), vodafone.arraySpinner);
        // Index 1 picks "01009990002", leaving "01009990001", which is the only number offered
        // again at the end.
        vodafone.spinnerCards.setSelection(1);
        fill(vodafone, "Karim Adel", "28001011234567", "SIM-7781");
        assertEquals("50", text(vodafone, R.id.passport_bill));
        assertEquals("3", text(vodafone, R.id.passport_commision));
        // The total is bill plus commission, 50 + 3 = 53, which is also the amount the balance
        // drops by below.
        assertEquals("53", text(vodafone, R.id.passport_totalCost));
        assertEquals(Home2.class.getName(), confirm(vodafone).getComponent().getClassName());
        State.Txn t = AppHost.lastTransaction();
        // Vodafone orders are recorded under service 295 and Orange orders under 296.
        assertEquals("295", t.serviceId);
        assertEquals("Karim Adel", t.customerName);
        assertEquals("28001011234567", t.fields.get("NationalNumber"));
        assertEquals("SIM-7781", t.fields.get("SerialNumber"));
        // The balance was read before the first open, so the difference is exactly this order's
        // 53.
        assertEquals(balance - 53, Backend.balance("1001"), 0.001);

        // Orange: its one number; the Vodafone number sold is no longer offered
        BuyLines orange = open(R.id.card_orange);
        assertEquals(List.of("01229990003"), orange.arraySpinner);
        fill(orange, "Sara Nabil", "29002021234567", "SIM-9902");
        assertEquals(Home2.class.getName(), confirm(orange).getComponent().getClassName());
        assertEquals("296", AppHost.lastTransaction().serviceId);
        // Reopening Vodafone after the sale offers only the number that was not bought.
        assertEquals(List.of("01009990001"), open(R.id.card_card_vod).arraySpinner);
    }

    @Test
    public void aMissingFieldOrACompanyWithoutNumbersOrdersNothing() {
        int before = Backend.transactions("1001").size();
        BuyLines vodafone = open(R.id.card_card_vod);
        // With an empty national id, no dialog is created and the fill-all toast shows.
        fill(vodafone, "Karim Adel", "", "SIM-7781");
        assertNull(vodafone.dialog);
        assertEquals(vodafone.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        BuyLines we = open(R.id.card_we);
        // The We tile loads no numbers, and the backend's message is shown instead.
        assertEquals("No numbers for we", ShadowToast.getTextOfLatestToast());
        // Either the request button is hidden or there is no list, so no order can be placed.
        assertFalse(we.btnReqLine.getVisibility() == View.VISIBLE && we.arraySpinner != null);
        // Neither case recorded a transaction.
        assertEquals(before, Backend.transactions("1001").size());
    }

}
