/*
 * Drives the bundle-charge flow from start to finish under Robolectric. open walks from
 * ChargeCategory's tile through FakaChargeCategory to whichever screen the chosen tile starts, and
 * waits until that screen's card list has loaded. pay fills the number and card, confirms both
 * dialogs and returns the intent the screen starts last. assertPaid then checks the backend's last
 * recorded transaction and the lines on the DAL printer. The first test clears the printer only
 * once, so each receipt it checks sits among the earlier ones.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.ChargeCategory;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dal.loader.DexLoader;
import app.payment.charge.listeners.ChargeResponseCallback;
import app.payment.charge.listeners.RenewFlexCallback;
import app.dal.loader.Printer;
import backend.Backend;
import backend.State;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Bundle charges: ChargeCategory's bundle tile, FakaChargeCategory, then the Vodafone, Etisalat,
 * Orange and RenewFlex screens: number, the card chosen from the list the stand-in sends,
 * inquiry, details, pay, and the receipt on the built-in printer.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleChargeTest {

    /**
     * Every flow below needs the host running and a signed-in session, so this runs before each
     * test.
     */
    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    /** Opens a bundle screen as ChargeCategory and FakaChargeCategory do, once its list is in. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int tile) {
        // The category screens are built only to capture the intent they start. Each later screen
        // is built from that captured intent, so its extras carry over.
        ChargeCategory charge = Robolectric.buildActivity(ChargeCategory.class).setup().get();
        charge.findViewById(R.id.fakaCharge).performClick();
        FakaChargeCategory faka = Robolectric.buildActivity(FakaChargeCategory.class,
                shadowOf(charge).getNextStartedActivity()).setup().get();
        faka.findViewById(tile).performClick();
        Intent next = shadowOf(faka).getNextStartedActivity();
        Class<T> type;
        try {
            // The tile decides which screen opens, so the class is read from the started intent
            // rather than fixed. A class that cannot be found fails the test as an AssertionError.
            type = (Class<T>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        T screen = Robolectric.buildActivity(type, next).setup().get();
        Spinner cards = screen.findViewById(R.id.spinnerCardType);
        // The card list arrives asynchronously. Waiting until the charge layout shows and the
        // spinner adapter holds at least one card keeps pay from selecting a position that does
        // not exist yet.
        AppHost.until(() -> screen.findViewById(R.id.layoutCharge).getVisibility() == View.VISIBLE
                && cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        return screen;
    }

    /** Number, card, inquiry, details, pay, print: returns the Result intent. */
    private Intent pay(Activity screen, String phone, int card) {
        ((EditText) screen.findViewById(R.id.airch_phnum)).setText(phone);
        ((Spinner) screen.findViewById(R.id.spinnerCardType)).setSelection(card);
        // The inquiry opens a custom dialog whose yes button can only be found once the dialog is
        // showing, so the test polls for it before clicking.
        screen.findViewById(R.id.enquiryCharge).performClick();
        AppHost.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.yes) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // After the first confirmation the latest dialog becomes an AlertDialog, and its positive
        // button submits the payment.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets posted work finish before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Compares the backend's most recent transaction with the expected service id, number and
     * amount (within 0.001), and with the reference stored under refField. It then requires the
     * phone and the operation number on some printed line. Earlier receipts stay on the printer
     * until cleared, so any line may match, not only the latest.
     */
    private static void assertPaid(String service, String phone, double amount, String refField, String ref) {
        State.Txn t = AppHost.lastTransaction();
        assertEquals(service, t.serviceId);
        assertEquals(phone, t.number);
        assertEquals(amount, t.amount, 0.001);
        assertEquals(ref, t.fields.get(refField));
        Printer printer = DexLoader.getInstance().getDal().getPrinter();
        // The whole printed list is the failure message, so a miss shows what was actually
        // printed.
        assertTrue(printer.getPrinted().toString(), printer.getPrinted().stream().anyMatch(l -> l.contains(phone)));
        assertTrue(printer.getPrinted().stream().anyMatch(l -> l.contains(t.operationNumber)));
    }

    @Test
    public void eachBundleChargesTheChosenCard() {
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
        // The balance is read before the first payment so that payment's effect can be checked
        // alone.
        double balance = Backend.balance("1001");

        // Vodafone: the second card type (25), its id sent as cType
        Intent result = pay(open(R.id.cardMardVod), "01001234567", 1);
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        assertEquals("291", result.getStringExtra("keyR"));
        assertPaid("291", "01001234567", 25, "cType", "168");
        // The balance falls by 26 while the recorded amount is 25, so the check expects one more
        // than the card value to leave the account.
        assertEquals(balance - 26, Backend.balance("1001"), 0.001);

        // This screen and the next send the card reference under CPRID rather than cType, each
        // with its own service id.
        pay(open(R.id.cardMardEtisalat), "01112223334", 0);
        assertPaid("292", "01112223334", 25, "CPRID", "163");

        pay(open(R.id.cardOrange), "01201234567", 0);
        assertPaid("376", "01201234567", 15, "CPRID", "167");

        // The renew screen is reached through the same category and also ends on Result.
        result = pay(open(R.id.renewVodFlex), "01009998887", 0);
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        assertPaid("550", "01009998887", 30, "cType", "162");
    }

    @Test
    public void anEmptyNumberIsRefusedBeforeAnyRequest() {
        // The count taken first proves that the refused inquiries recorded nothing.
        int before = Backend.transactions("1001").size();
        ChargeVodafoneMard screen = open(R.id.cardMardVod);
        // With no number typed at all, the empty-field toast fill_all_f is expected.
        screen.findViewById(R.id.enquiryCharge).performClick();
        assertEquals(screen.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.transactions("1001").size());

        RenewFlex renew = open(R.id.renewVodFlex);
        ((EditText) renew.findViewById(R.id.airch_phnum)).setText("0100999888");
        // A ten-digit number is refused with num_11 rather than with the empty-field message.
        renew.findViewById(R.id.enquiryCharge).performClick();
        assertEquals(renew.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.transactions("1001").size());
    }

    @Test
    public void aCardListAnsweredWithAServerErrorStopsTheLoading() {
        // open already waited for the card list, so the progress layout is hidden by now and has
        // to be shown again.
        RenewFlex renew = open(R.id.renewVodFlex);
        // shown again, as onCreate shows it while the list loads
        renew.progressLayout.setVisibility(View.VISIBLE);
        // The callback is called directly with a null call and a 503 error response, with no
        // network involved, to show that a failed list hides the progress layout and asks the user
        // to try again.
        new RenewFlexCallback(renew).onResponse(null, Response.error(503, ResponseBody.create(null, "")));
        assertEquals(View.GONE, renew.progressLayout.getVisibility());
        assertEquals(renew.getString(R.string.pleaseTryagain), ShadowToast.getTextOfLatestToast());

        ChargeOrangeAhsnNas orange = open(R.id.cardOrange);
        orange.progressLayout.setVisibility(View.VISIBLE);
        // The callback for the cardOrange screen must also hide the progress; its toast is not
        // checked.
        new ChargeResponseCallback(orange).onResponse(null, Response.error(503, ResponseBody.create(null, "")));
        assertEquals(View.GONE, orange.progressLayout.getVisibility());
    }
}
