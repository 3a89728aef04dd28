/*
 * Runs the mobile top-up flow under Robolectric from ChargeCategory through category_evriZa to
 * EvriZa, then pays and checks the Backend ledger and the printed receipt. open chains the three
 * activities by passing each one's next started intent to the following build. pay steps through a
 * fixed order of dialogs, then idles the main looper to collect the Result intent. The nested
 * Contacts provider serves one contact so the picker path can be driven. The last test switches
 * the printer type to Bluetooth, pairs a shadow device and drains its socket on a second thread to
 * measure the receipt sent.
 */
package com.drarevel.mazaya.Activities.PaymentServices.EvriZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dal.loader.DexLoader;
import app.helpers.UserPrefs;
import app.dal.loader.Printer;
import backend.Backend;
import backend.State;

/**
 * Mobile top-up: ChargeCategory, category_evriZa, then EvriZa: number (typed or picked from the
 * contacts), amount, attention, inquiry, details, pay, and the receipt on the built-in printer.
 */
@RunWith(RobolectricTestRunner.class)
public class EvriZaTest {

    /** The contacts provider: one contact (id 5) with one phone number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String selection, String[] a, String s) {
            // Queries on phone data get a NUMBER column, with a row only when the selection ends
            // in "= 5", the contact id the other branch reports. Any other query gets that one
            // contact, with HAS_PHONE_NUMBER set to 1.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // The number has a space and a dash, so "0122 123-4567" must reach the field as
                // 01221234567.
                if (selection.endsWith("= 5")) c.addRow(new Object[]{"0122 123-4567"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER});
            c.addRow(new Object[]{"5", "1"});
            return c;
        }

        /**
         * Writes are not supported here: they return null or report no rows changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    /** Opens EvriZa as ChargeCategory and category_evriZa do, from the operator tile given. */
    private EvriZa open(int tile) {
        // Each step builds the next activity from the intent the previous one started, so extras
        // set by the tiles reach EvriZa as they would in the app.
        ChargeCategory charge = Robolectric.buildActivity(ChargeCategory.class).setup().get();
        charge.findViewById(R.id.evriZa).performClick();
        Intent next = shadowOf(charge).getNextStartedActivity();
        category_evriZa category = Robolectric.buildActivity(category_evriZa.class, next).setup().get();
        category.findViewById(tile).performClick();
        return Robolectric.buildActivity(EvriZa.class, shadowOf(category).getNextStartedActivity()).setup().get();
    }

    /** Amount, details, attention, inquiry, pay, print: returns the Result intent. */
    private Intent pay(EvriZa screen, String amount) {
        ((EditText) screen.findViewById(R.id.airch_val)).setText(amount);
        screen.findViewById(R.id.show_details_airCharging).performClick();
        // The dialogs come in a fixed order: the attention dialog's yesContinue, then the details
        // dialog's yes, then an AlertDialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesContinue).performClick();
        // The details dialog appears only after the inquiry answers, so the test waits for it.
        AppHost.until(() -> screen.detailsDialog != null && screen.detailsDialog.isShowing());
        screen.detailsDialog.findViewById(R.id.yes).performClick();
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the queued main-thread work, the print and the start of Result included,
        // before the started intent is read. With a Bluetooth printer no activity has started at
        // this point, and null comes back.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void typedAndPickedNumbersAreToppedUpAndPrinted() {
        // The built-in printer keeps the lines it is sent. Clearing it first means every later
        // check refers to this test's receipts.
        Printer printer = DexLoader.getInstance().getDal().getPrinter();
        printer.clearPrinted();
        // The ledger size taken first lets the test find the new transactions by index.
        int before = Backend.transactions("1001").size();

        EvriZa vodafone = open(R.id.card_charge_vod);
        ((EditText) vodafone.findViewById(R.id.airch_phnum)).setText("01001234567");
        Intent result = pay(vodafone, "20");
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        // typeR is 1 after the first operator tile and 2 after the second tile below.
        assertEquals(1, result.getIntExtra("typeR", 0));
        List<State.Txn> txns = Backend.transactions("1001");
        State.Txn t = txns.get(txns.size() - 1);
        assertEquals(before + 1, txns.size());
        assertEquals("7", t.serviceId);
        assertEquals("01001234567", t.number);
        assertEquals(20.0, t.amount, 0.001);
        // A top-up of 20 records amount 20 and commission 1.
        assertEquals(1.0, t.commission, 0.001);
        List<String> lines = printer.getPrinted();
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("01001234567")));
        assertTrue(lines.stream().anyMatch(l -> l.contains("شحن هوا فودافون")));
        assertTrue(lines.stream().anyMatch(l -> l.contains(t.operationNumber)));

        // Orange, the number picked from the contacts (spaces and dashes dropped)
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // The provider is registered under the contacts authority and READ_CONTACTS is granted, so
        // the picker's result can be resolved through Contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EvriZa orange = open(R.id.card_charge_orange);
        orange.findViewById(R.id.contact).performClick();
        Intent pick = shadowOf(orange).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned data names contact 5, the id the provider's phone branch matches.
        shadowOf(orange).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        assertEquals("01221234567", ((EditText) orange.findViewById(R.id.airch_phnum)).getText().toString());
        result = pay(orange, "15");
        assertEquals(2, result.getIntExtra("typeR", 0));
        // The first top-up sits at index before, so index before + 1 is this second one.
        State.Txn o = Backend.transactions("1001").get(before + 1);
        assertEquals("37", o.serviceId);
        assertEquals("01221234567", o.number);
        assertEquals(15.0, o.amount, 0.001);
        assertTrue(printer.getPrinted().stream().anyMatch(l -> l.contains("شحن هوا أورنج")));
    }

    @Test
    public void aShortNumberIsRefusedBeforeAnyRequest() {
        int before = Backend.transactions("1001").size();
        EvriZa screen = open(R.id.card_charge_we);
        ((EditText) screen.findViewById(R.id.airch_phnum)).setText("0100123456");
        ((EditText) screen.findViewById(R.id.airch_val)).setText("10");
        screen.findViewById(R.id.show_details_airCharging).performClick();
        assertEquals(screen.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());
        // Ten digits fail the eleven-digit check. The toast shows, no dialog is showing and the
        // ledger size is unchanged, so no request was made.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
        assertEquals(before, Backend.transactions("1001").size());
    }

    @Test
    public void lowCreditAndAStaleSessionStopThePayment() {
        int before = Backend.transactions("1001").size();
        EvriZa screen = open(R.id.card_charge_etislat);
        ((EditText) screen.findViewById(R.id.airch_phnum)).setText("01112223334");
        ((EditText) screen.findViewById(R.id.airch_val)).setText("100000");
        screen.findViewById(R.id.show_details_airCharging).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesContinue).performClick();
        AppHost.until(() -> screen.detailsDialog != null && screen.detailsDialog.isShowing());
        // An amount of 100000 exceeds the account's credit, so the details dialog hides yes and
        // shows the low-credit text on no.
        assertEquals(View.GONE, screen.detailsDialog.findViewById(R.id.yes).getVisibility());
        assertEquals(screen.getString(R.string.notenough_credit),
                ((Button) screen.detailsDialog.findViewById(R.id.no)).getText().toString());

        // a session whose token the stand-in no longer knows goes back to Login, signed out
        new UserPrefs(screen).saveUser("1001", "5001", "old-token", "NoNeed");
        EvriZa stale = open(R.id.card_charge_vod);
        ((EditText) stale.findViewById(R.id.airch_phnum)).setText("01001234567");
        ((EditText) stale.findViewById(R.id.airch_val)).setText("10");
        stale.findViewById(R.id.show_details_airCharging).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesContinue).performClick();
        // The one-cell array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        AppHost.until(() -> (next[0] = shadowOf(stale).getNextStartedActivity()) != null);
        assertEquals(Login.class.getName(), next[0].getComponent().getClassName());
        // Signed out here means the stored user id is no longer 1001.
        assertTrue(!"1001".equals(new UserPrefs(stale).getUserId()));
        // Neither the low credit nor the stale session adds a transaction.
        assertEquals(before, Backend.transactions("1001").size());
    }

    @Test
    public void aBluetoothPrinterGetsTheReceiptAsABitmap() throws Exception {
        // The bluetooth printer type makes the pay flow offer the paired devices instead of
        // printing on the built-in printer, so pay returns null.
        RuntimeEnvironment.getApplication().getSharedPreferences("printer_shared", 0).edit()
                .putString("printerType", "bluetooth").commit();
        BluetoothDevice pos = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(pos).setName("POS-58");
        // The shadow adapter reports exactly one bonded device, which is therefore the single item
        // in the list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(pos));
        EvriZa screen = open(R.id.card_charge_vod);
        ((EditText) screen.findViewById(R.id.airch_phnum)).setText("01001234567");
        assertNull(pay(screen, "10"));
        // the paired printers offered; picking one connects and prints
        android.app.AlertDialog devices = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("POS-58", devices.getListView().getAdapter().getItem(0));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        Thread drain = new Thread(() -> {
            try {
                while (screen.printer == null || screen.printer.socket == null) Thread.sleep(10);
                InputStream in = shadowOf(screen.printer.socket).getOutputStreamSink();
                byte[] buf = new byte[4096];
                // Reading stops once read returns 0 or -1, the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) received.write(buf, 0, n);
            } catch (Exception e) {
                // the socket closes once the receipt is sent
            }
        });
        drain.start();
        // Starting the drain before the click means no bytes sent right after the connection are
        // missed.
        shadowOf(devices).clickOnItem(0);
        // the printer is disconnected ten seconds after it connects
        AppHost.until(() -> ShadowToast.showedToast("تم الاتصال بالطابعة "));
        // Advancing the main looper by ten seconds runs the handler's delayed task, which
        // disconnects the printer. The disconnected state then opens Result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent[] next = new Intent[1];
        AppHost.until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Result.class.getName(), next[0].getComponent().getClassName());
        // The receipt goes out as image data, so more than 1000 bytes are expected.
        assertTrue(received.size() > 1000);
    }
}
