/*
 * Runs the online-games payment under Robolectric: open taps a game tile on OnlineGamesCategory
 * and builds the online-payment enquiry it starts, enquire enters a player number and builds the
 * payment screen from the answer, and payAndPrint pays, confirms the dialog and expects the Result
 * screen. Each game is checked by the amounts shown, the transaction's service id, CPRID and Phone
 * fields, agent 1001's balance and the receipt lines. Balances are compared against one starting
 * value, so the second game's check includes the first game's total.
 */
package app.payments.onlinegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.mazaya.Activities.PaymentServices.OnlineGames.OnlineGamesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dal.loader.DexLoader;
import app.dal.loader.Printer;
import backend.Backend;
import backend.State;

/**
 * Online games: OnlineGamesCategory opens the online-payment enquiry for the game (its charges,
 * the player's number), then the payment screen: pay and the receipt on the built-in printer.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineGamesTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    /** The enquiry screen OnlineGamesCategory opens from the game tile given, with the game's charges. */
    private static EnquiryOnlinePayment open(int tile) {
        OnlineGamesCategory category = Robolectric.buildActivity(OnlineGamesCategory.class).setup().get();
        category.findViewById(tile).performClick();
        EnquiryOnlinePayment screen = Robolectric.buildActivity(EnquiryOnlinePayment.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        // The game's charges arrive asynchronously; once the progress layout is gone, types and
        // serviceId are filled.
        AppHost.until(() -> screen.progressLayout.getVisibility() == View.GONE);
        return screen;
    }

    /** Asks for the player number given; returns the payment screen the answer opens. */
    private static PaymentOnlinePayment enquire(EnquiryOnlinePayment screen, String player) {
        ((EditText) screen.findViewById(R.id.txtNum)).setText(player);
        screen.findViewById(R.id.show_res).performClick();
        // Built from the intent the enquiry started, so the payment screen gets the amounts it was
        // sent.
        return Robolectric.buildActivity(PaymentOnlinePayment.class,
                AppHost.started(screen)).setup().get();
    }

    /** Pays and prints on the printer the setting chooses. */
    private static void payAndPrint(PaymentOnlinePayment pay) {
        pay.findViewById(R.id.pay_online).performClick();
        // Both the type and isShowing are checked, so an older dialog still counted as latest does
        // not end the wait early.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog pays, prints and starts Result.
        assertEquals(Result.class.getName(), AppHost.started(pay).getComponent().getClassName());
    }

    @Test
    public void chargesOfTwoGamesArePaidAndPrinted() {
        Printer printer = DexLoader.getInstance().getDal().getPrinter();
        printer.clearPrinted();
        double balance = Backend.balance("1001");

        EnquiryOnlinePayment pubg = open(R.id.layout_charge_pubg);
        // The PUBG tile opens service 421, with PUBG 60 UC as its first charge type.
        assertEquals("421", pubg.serviceId);
        assertEquals("PUBG 60 UC", pubg.types.get(0).getKey());
        PaymentOnlinePayment pay = enquire(pubg, "5123456789");
        assertEquals("45", ((TextView) pay.findViewById(R.id.amount)).getText().toString());
        // 45 plus 2 gives the 47 total, which the balance loses below.
        assertEquals("47", ((TextView) pay.findViewById(R.id.total)).getText().toString());
        payAndPrint(pay);
        State.Txn t = AppHost.lastTransaction();
        assertEquals("421", t.serviceId);
        // PUBG pays with CPRID 210; Free Fire below pays under service 558 with CPRID 211.
        assertEquals("210", t.fields.get("CPRID"));
        assertEquals("5123456789", t.fields.get("Phone"));
        assertEquals(balance - 47, Backend.balance("1001"), 0.001);
        List<String> lines = printer.getPrinted();
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("رقم التليفون : 5123456789")));
        assertTrue(lines.stream().anyMatch(l -> l.contains(" رقم العملية : " + t.operationNumber)));

        PaymentOnlinePayment freeFire = enquire(open(R.id.FreeFireLayout), "998877");
        assertEquals("31.5", ((TextView) freeFire.findViewById(R.id.total)).getText().toString());
        payAndPrint(freeFire);
        assertEquals("558", AppHost.lastTransaction().serviceId);
        assertEquals("211", AppHost.lastTransaction().fields.get("CPRID"));
        // 47 for PUBG plus 31.5 for Free Fire is 78.5 below the start.
        assertEquals(balance - 78.5, Backend.balance("1001"), 0.001);
    }

    @Test
    public void anEmptyPlayerNumberAsksNothing() {
        EnquiryOnlinePayment pubg = open(R.id.layout_charge_pubg);
        ((EditText) pubg.findViewById(R.id.txtNum)).setText("");
        pubg.findViewById(R.id.show_res).performClick();
        // An empty player number is refused with the fill_all_f toast, and no payment screen is
        // started.
        assertEquals(pubg.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pubg).getNextStartedActivity());
    }

}
