/*
 * Drives the charge-card purchase under Robolectric against the in-process backend, and checks the
 * costs shown, the Result screen reached, the recorded transaction, agent 1001's balance and the
 * printed voucher lines. For each purchase the helpers run in a fixed order on one screen: open
 * walks from the Charge tile to a network's ChargeCards, choose lays out the card list and taps a
 * row to raise the confirm dialog, and payAndPrint confirms, prints and closes. Balances are read
 * once at the start and compared after each purchase, so every later assertion subtracts all
 * earlier totals in the same test.
 */
package app.payment.chargecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.CategoryCardsCharge;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dal.loader.DexLoader;
import app.dal.loader.Printer;
import backend.Backend;
import backend.State;

/**
 * Charge cards: Home2's Charge tile, ChargeCategory's "Charge cards", the network's tile on
 * CategoryCardsCharge, then ChargeCards: choose a card, confirm its costs, pay, see the bought
 * vouchers and print them on the built-in printer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeCardsTest {

    @Before
    public void setUp() {
        // Each test starts the host and signs in afresh, so the screens and backend calls below
        // run inside a signed-in session.
        AppHost.start();
        AppHost.signIn();
    }

    /** Opens ChargeCards as the app does, from Home2's Charge tile through the network's tile given, with its cards shown. */
    private ChargeCards open(int tile) {
        ChargeCategory charge = BillsHost.fromTile(R.string.charge, ChargeCategory.class);
        // The tile is checked visible before clicking, because performClick fires a listener even
        // on a hidden view and would pass for a tile the user cannot reach.
        assertEquals(View.VISIBLE, charge.findViewById(R.id.chargeCards).getVisibility());
        charge.findViewById(R.id.chargeCards).performClick();
        CategoryCardsCharge category = BillsHost.next(charge, CategoryCardsCharge.class);
        assertEquals(View.VISIBLE, category.findViewById(tile).getVisibility());
        category.findViewById(tile).performClick();
        ChargeCards screen = BillsHost.next(category, ChargeCards.class);
        // The cards arrive asynchronously; waiting until the progress layout is gone lets callers
        // index keyValues and the adapter rows safely.
        AppHost.until(() -> screen.progressLayout.getVisibility() == View.GONE);
        return screen;
    }

    /** Taps the card row at the position given and waits for the confirm dialog. */
    private Dialog choose(ChargeCards screen, int position) {
        RecyclerView list = screen.cardsRecycler;
        // A RecyclerView binds no view holders until it is measured and laid out; an exact 1080 by
        // 4000 area makes the rows of these short card lists exist, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardValue).performClick();
        // creditDialog stays null until a card is chosen, so the null check must come before
        // isShowing.
        AppHost.until(() -> screen.creditDialog != null && screen.creditDialog.isShowing());
        return screen.creditDialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Confirms, waits for the vouchers, prints the first and closes: returns the Result intent. */
    private Intent payAndPrint(ChargeCards screen, Dialog confirm) {
        confirm.findViewById(R.id.yes).performClick();
        // The vouchers dialog appears only after the purchase answers, so the wait must end before
        // printCard is tapped.
        AppHost.until(() -> screen.cardDialog != null && screen.cardDialog.isShowing());
        screen.cardDialog.findViewById(R.id.printCard).performClick();
        // Printing raises a further dialog the screen keeps in no field, so it is taken as the
        // latest dialog; closing it with cancelDialog leads to the Result activity.
        Dialog another = ShadowDialog.getLatestDialog();
        another.findViewById(R.id.cancelDialog).performClick();
        // getNextStartedActivity consumes the intent, so each payAndPrint call sees only the
        // activity its own purchase started.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void cardsOfEveryNetworkAreBoughtAndPrinted() {
        Printer printer = DexLoader.getInstance().getDal().getPrinter();
        printer.clearPrinted();
        // Every later balance check subtracts the totals bought so far: 26, then 21, then 15.75
        // and 10.5.
        double balance = Backend.balance("1001");

        // Vodafone: the second card (25), sold by the network itself
        ChargeCards vodafone = open(R.id.card_vod);
        // Vodafone lists two cards; position 1 is the 25 card, shown as 25 plus 1 commission, 26
        // in all.
        assertEquals(2, vodafone.keyValues.size());
        Dialog confirm = choose(vodafone, 1);
        assertEquals("25", text(confirm, R.id.passport_bill));
        assertEquals("1", text(confirm, R.id.passport_commision));
        assertEquals("26", text(confirm, R.id.passport_totalCost));
        Intent result = payAndPrint(vodafone, confirm);
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        // typeR is 1 for this card sold by the network; the WE card below gives 4.
        assertEquals(1, result.getIntExtra("typeR", 0));
        State.Txn t = AppHost.lastTransaction();
        assertEquals("102", t.serviceId);
        // The balance drops by the total, commission included: 26, not 25.
        assertEquals(balance - 26, Backend.balance("1001"), 0.001);
        assertEquals(1, vodafone.cardDetailsList.size());
        // The voucher on screen carries the same charge code the backend recorded, and the
        // printout must carry it too.
        assertEquals(t.chargeCode, vodafone.cardDetailsList.get(0).getChargeCode());
        List<String> lines = printer.getPrinted();
        // lines.toString() is the failure message, so a failing run shows the whole printout.
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains(t.chargeCode)));
        assertTrue(lines.stream().anyMatch(l -> l.contains("رقم المسلسل : " + t.cardSerial)));
        assertTrue(lines.stream().anyMatch(l -> l.contains("رقم العملية : " + t.operationNumber)));
        assertTrue(lines.stream().anyMatch(l -> l.contains("كارت فودافون")));

        // WE: cards sold through a provider, so the charge goes with the card as its request type
        printer.clearPrinted();
        // WE's screen carries request id Cp, and its transaction's cType field equals its service
        // id 105.
        ChargeCards we = open(R.id.card_we);
        assertEquals("Cp", we.requestId);
        Dialog weConfirm = choose(we, 0);
        assertEquals("21", text(weConfirm, R.id.passport_totalCost));
        result = payAndPrint(we, weConfirm);
        assertEquals(4, result.getIntExtra("typeR", 0));
        State.Txn w = AppHost.lastTransaction();
        assertEquals("105", w.serviceId);
        assertEquals("105", w.fields.get("cType"));
        assertTrue(printer.getPrinted().stream().anyMatch(l -> l.contains(w.chargeCode)));
        assertTrue(printer.getPrinted().stream().anyMatch(l -> l.contains("كارت  وي")));

        // Orange and Etisalat: each network's one card
        Object[][] others = {{R.id.card_orange, "15.75", "104"}, {R.id.card_etislat, "10.5", "103"}};
        // Each row holds the tile, the expected total and the service id; position 0 is the
        // network's only card, and the Result intent is not checked here.
        for (Object[] n : others) {
            ChargeCards screen = open((int) n[0]);
            Dialog c = choose(screen, 0);
            assertEquals(n[1], text(c, R.id.passport_totalCost));
            payAndPrint(screen, c);
            assertEquals(n[2], AppHost.lastTransaction().serviceId);
        }
        // The four purchases come to 26 + 21 + 15.75 + 10.5 = 73.25 below the starting balance.
        assertEquals(balance - 26 - 21 - 15.75 - 10.5, Backend.balance("1001"), 0.001);
    }

    /** "Print another card" buys the same WE card again, through the provider like the first. */
    @Test
    public void anotherProviderCardGoesWithItsRequestType() {
        ChargeCards we = open(R.id.card_we);
        // Confirms once; the loop then prints and asks for another card twice.
        choose(we, 0).findViewById(R.id.yes).performClick();
        for (int card = 0; card < 2; card++) {
            AppHost.until(() -> we.cardDialog != null && we.cardDialog.isShowing());
            we.cardDialog.findViewById(R.id.printCard).performClick();
            // The transaction count is taken before the tap, so the wait ends only when a new
            // purchase is recorded and lastTransaction is that one.
            int sold = Backend.transactions("1001").size();
            ShadowDialog.getLatestDialog().findViewById(R.id.printAnotherCard).performClick();
            AppHost.until(() -> Backend.transactions("1001").size() > sold);
            assertEquals("105", AppHost.lastTransaction().fields.get("cType"));
        }
    }

    @Test
    public void aBalanceShortOfTheCardOffersNoPayButton() {
        double balance = Backend.balance("1001");
        // 5 is below Orange's 15.75 total; the finally block restores the balance even when an
        // assertion fails.
        Backend.state().agent("1001").balance = 5;
        int before = Backend.transactions("1001").size();
        try {
            ChargeCards orange = open(R.id.card_orange);
            Dialog confirm = choose(orange, 0);
            assertEquals("15.75", text(confirm, R.id.passport_totalCost));
            // With too little credit the pay button is gone and the dismiss button says why, and
            // no transaction is recorded.
            assertEquals(View.GONE, confirm.findViewById(R.id.yes).getVisibility());
            assertEquals(orange.getString(R.string.notenough_credit), ((Button) confirm.findViewById(R.id.no)).getText().toString());
            assertEquals(before, Backend.transactions("1001").size());
        } finally {
            Backend.state().agent("1001").balance = balance;
        }
    }

}
