/*
 * Walks the total top-up path through three screens, each built from the intent the previous one
 * started: the category_evriZa total tile, an operator tile in ChargeTotalCategory, then
 * EvriZaTotal. The pay helper fills the number and amount, asks for details, confirms in the
 * screen's own dialog and then in an AlertDialog, and returns the intent the screen starts. One
 * test pays two operators in a row and checks each new transaction of account 1001 and the
 * printer's lines. The other test checks that a missing amount is stopped before any dialog or
 * transaction.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.category_evriZa;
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
 * Total top-up: category_evriZa's total tile, ChargeTotalCategory, then EvriZaTotal: number,
 * amount, inquiry, details, pay, and the receipt on the built-in printer.
 */
@RunWith(RobolectricTestRunner.class)
public class EvriZaTotalTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    /**
     * tile is the id of the operator tile to tap in ChargeTotalCategory; the tests use the vod,
     * etislat and orange tiles.
     */
    private EvriZaTotal open(int tile) {
        category_evriZa category = Robolectric.buildActivity(category_evriZa.class).setup().get();
        category.findViewById(R.id.card_charge_Total).performClick();
        ChargeTotalCategory total = Robolectric.buildActivity(ChargeTotalCategory.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        total.findViewById(tile).performClick();
        return Robolectric.buildActivity(EvriZaTotal.class, shadowOf(total).getNextStartedActivity()).setup().get();
    }

    private Intent pay(EvriZaTotal screen, String phone, String amount) {
        ((EditText) screen.findViewById(R.id.airch_total)).setText(phone);
        ((EditText) screen.findViewById(R.id.val_total)).setText(amount);
        screen.findViewById(R.id.details_totalCharge).performClick();
        // The confirm dialog only appears once the details reply is handled, so the test waits for
        // it instead of reading the field at once.
        AppHost.until(() -> screen.confirmDialog != null && screen.confirmDialog.isShowing());
        screen.confirmDialog.findViewById(R.id.yes).performClick();
        // After the confirm dialog's yes, a second AlertDialog appears, and its positive button
        // sends the payment.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the queued main-looper work lets the screen start Result before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void totalTopUpsArePaidAndPrinted() {
        Printer printer = DexLoader.getInstance().getDal().getPrinter();
        // The printer keeps earlier lines, so it is cleared so that the checks below see only this
        // test's output.
        printer.clearPrinted();
        // The count before the payments is the index of the first new transaction; the second
        // payment is expected at before + 1, so nothing else may be recorded for 1001 in between.
        int before = Backend.transactions("1001").size();

        Intent result = pay(open(R.id.card_charge_vod), "01001234567", "50");
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        State.Txn t = Backend.transactions("1001").get(before);
        // Each operator tile leads to its own service id: this one expects "26", and the etislat
        // tile below expects "41".
        assertEquals("26", t.serviceId);
        assertEquals("01001234567", t.number);
        assertEquals(50.0, t.amount, 0.001);
        assertEquals(1.5, t.commission, 0.001);
        List<String> lines = printer.getPrinted();
        // Passing all printed lines as the message shows them in full if the number is missing.
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("01001234567")));
        assertTrue(lines.stream().anyMatch(l -> l.contains(t.operationNumber)));

        // The printer is not cleared between the two payments, so this check looks for the second
        // number among all lines.
        pay(open(R.id.card_charge_etislat), "01112223334", "30");
        State.Txn e = Backend.transactions("1001").get(before + 1);
        assertEquals("41", e.serviceId);
        assertEquals("01112223334", e.number);
        assertEquals(30.0, e.amount, 0.001);
        assertTrue(printer.getPrinted().stream().anyMatch(l -> l.contains("01112223334")));
    }

    @Test
    public void anEmptyAmountIsRefusedBeforeAnyRequest() {
        int before = Backend.transactions("1001").size();
        EvriZaTotal screen = open(R.id.card_charge_orange);
        ((EditText) screen.findViewById(R.id.airch_total)).setText("01201234567");
        // Only the number is filled here, so the details tap must stop at the fill-all toast.
        screen.findViewById(R.id.details_totalCharge).performClick();
        assertEquals(screen.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // confirmDialog stays null, which shows that no details reply arrived.
        assertNull(screen.confirmDialog);
        // The transaction count is unchanged, so no request reached the backend.
        assertEquals(before, Backend.transactions("1001").size());
    }
}
