/*
 * Drives the landline screens end to end under Robolectric, clicking views and typing into fields
 * as a user would. Each test signs in, walks from the phone-and-internet category to the landline
 * menu and opens one service from it. The bill tests go from inquiry to the confirmation dialog
 * and then the Result screen, and check the last transaction, the balance of account 1001 and the
 * receipt text. The rejection test checks toasts and that nothing was started or recorded. The
 * new-line test feeds two PNG photos through a registered gallery provider and the shadow content
 * resolver, then checks the stored request.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet;

import static com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.InternetBillsTest.next;
import static com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.InternetBillsTest.printed;
import static com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.InternetBillsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.CategoryLandPhone;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import backend.Backend;
import backend.State;

/**
 * Landline bill (inquiry, confirmation, payment, receipt) and the new-landline request with two
 * photos, both reached from Home2's phone and internet tile through its landline entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LandlineTest {

    @Before
    public void setUp() {
        // Each test starts the host and signs in, then grants privileges through
        // InternetBillsTest's helper, so both test classes share one setup.
        AppHost.start();
        AppHost.signIn();
        InternetBillsTest.grantPrivileges();
    }

    /** From Home2's phone and internet tile through its landline entry to the landline menu. */
    private static CategoryLandPhone openMenu() {
        CategoryPhoneInternet phoneInternet = BillsHost.fromTile(R.string.PhoneInternet, CategoryPhoneInternet.class);
        // The entry must be visible before clicking, since performClick fires the listener even on
        // a hidden view and would hide a layout fault.
        assertEquals(View.VISIBLE, phoneInternet.landPhoneLayout.getVisibility());
        phoneInternet.landPhoneLayout.performClick();
        return next(phoneInternet, CategoryLandPhone.class);
    }

    private LandPhoneBill openBill() {
        CategoryLandPhone menu = openMenu();
        // The same visibility check as the menu entry, for the bill entry.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.LandPhoneBill).getVisibility());
        menu.findViewById(R.id.LandPhoneBill).performClick();
        return next(menu, LandPhoneBill.class);
    }

    private static String dialogText(Dialog dialog, int id) {
        // A missing id gives null and then a NullPointerException on getText; an id that is not a
        // TextView gives a ClassCastException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Inquires, checks the confirmation shows the amounts, confirms; returns the dialog shown. */
    private Dialog inquireAndPay(LandPhoneBill bill, String code, String number) {
        // The governorate code and the number go into separate fields; the stored transaction
        // joins them, so "02" and "33334444" become "0233334444".
        type(bill, R.id.code_gov_land_bill, code);
        type(bill, R.id.phone_land_bill, number);
        bill.findViewById(R.id.enquiry_land_phone_bill).performClick();
        // The condition counts only a showing dialog that has a yes button, so any earlier dialog
        // without one does not satisfy it.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        // The dialog is kept and returned after the click so callers can still read its amount
        // fields.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // Confirming must have started the Result screen.
        assertEquals(Result.class.getName(), AppHost.started(bill).getComponent().getClassName());
        return confirm;
    }

    @Test
    public void landlineBillsAreInquiredPaidAndPrinted() {
        // The balance is read first so the charge can be checked as a difference: bill 120 plus
        // service cost 2 gives total 122, and the balance must drop by 122 within 0.001.
        double before = Backend.balance("1001");
        Dialog confirm = inquireAndPay(openBill(), "02", "33334444");
        assertEquals("120", dialogText(confirm, R.id.passport_bill));
        assertEquals("2", dialogText(confirm, R.id.passport_serviceCost));
        assertEquals("122", dialogText(confirm, R.id.passport_totalCost));
        // The last transaction must carry service id 1, the joined code and number, and the
        // customer name the backend holds for that number.
        State.Txn t = AppHost.lastTransaction();
        assertEquals("1", t.serviceId);
        assertEquals("0233334444", t.number);
        assertEquals("Adel Youssef", t.customerName);
        assertEquals(before - 122, Backend.balance("1001"), 0.001);
        // The receipt must repeat the total and the service cost that the dialog showed.
        assertTrue(printed().contains("اجمالي التكلفة : 122"));
        assertTrue(printed().contains("تكلفة الخدمة : 2"));

        // A second number in the same governorate goes through a fresh bill screen; its total is
        // fractional, and lastTransaction now reflects this second payment.
        confirm = inquireAndPay(openBill(), "02", "35556666");
        assertEquals("77.5", dialogText(confirm, R.id.passport_totalCost));
        assertEquals("Samia Farouk", AppHost.lastTransaction().customerName);
    }

    @Test
    public void emptyLongOrUnknownNumberIsNotPaid() {
        LandPhoneBill bill = openBill();
        // The transaction count is taken first so the last assertion proves that none of the three
        // attempts recorded a payment.
        int txns = Backend.transactions("1001").size();
        type(bill, R.id.code_gov_land_bill, "02");
        // Only the code is filled, so the empty-fields toast is expected.
        bill.findViewById(R.id.enquiry_land_phone_bill).performClick();
        assertEquals(bill.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // Nine digits, one more than the eight-digit numbers that pay in the test above, fails the
        // number check.
        type(bill, R.id.phone_land_bill, "123456789");
        bill.findViewById(R.id.enquiry_land_phone_bill).performClick();
        assertEquals(bill.getString(R.string.check_land_num), ShadowToast.getTextOfLatestToast());
        // A well-formed number with no bill: the toast names the code and number joined, and the
        // condition waits for that exact text.
        type(bill, R.id.phone_land_bill, "11112222");
        bill.findViewById(R.id.enquiry_land_phone_bill).performClick();
        AppHost.until(() -> "No bills for 0211112222".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity means neither Result nor any other screen was reached from the bill
        // screen.
        assertNull(shadowOf(bill).getNextStartedActivity());
        assertEquals(txns, Backend.transactions("1001").size());
    }

    /** The gallery's content provider as far as the screen asks it: the type of a picked photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Returning true reports the provider as loaded; it keeps no data.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Every Uri reports image/png, which matches the PNG bytes photo() registers; query
         * returns null, so any caller asking for a cursor gets none.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A picked photo as the gallery hands it back: a content Uri the resolver can open. */
    private static Intent photo(Activity activity, String name, int colour) {
        // A small 40x30 bitmap filled with one colour; each call can pass its own colour, as the
        // two picks in the request test do.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The Uri sits under the media authority that the request test registers Gallery for, and
        // ends in the given name, so each photo gets its own Uri.
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        // The shadow resolver returns these bytes when the screen opens the Uri for reading.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Only the data Uri is set, as a gallery pick result carries it.
        return new Intent().setData(uri);
    }

    /** Taps an upload button and returns the picked photo to the request the button made. */
    private static void pick(NewLineLand land, int button, Intent result) {
        // The button must start an ACTION_PICK intent; receiveResult then delivers the photo to
        // onActivityResult with the request code that intent was started for.
        land.findViewById(button).performClick();
        Intent gallery = shadowOf(land).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(land).receiveResult(gallery, Activity.RESULT_OK, result);
    }

    @Test
    public void newLandlineRequestNeedsBothPhotosAndIsStored() {
        // Registering Gallery under the media authority lets type lookups on the photo Uris answer
        // image/png.
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        CategoryLandPhone menu = openMenu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.newLine).getVisibility());
        menu.findViewById(R.id.newLine).performClick();
        NewLineLand land = next(menu, NewLineLand.class);
        type(land, R.id.name_newLine, "Nabil Hamdy");
        type(land, R.id.gov_newLine, "Giza");
        type(land, R.id.phone_newLine, "01055501234");
        // Only the first photo is picked, so adding the request must be refused with the
        // two-images toast.
        pick(land, R.id.upload1, photo(land, "11", 0xff3366cc));
        land.findViewById(R.id.add_newLine).performClick();
        assertEquals(land.getString(R.string.add_twoImage), ShadowToast.getTextOfLatestToast());

        pick(land, R.id.upload2, photo(land, "12", 0xffcc6633));
        // The count is taken after the second pick and just before adding, so the later before + 1
        // check covers only this request.
        int before = Backend.state().records("landline", "1001").size();
        land.findViewById(R.id.add_newLine).performClick();
        assertEquals(Result.class.getName(), AppHost.started(land).getComponent().getClassName());
        List<State.Record> requests = Backend.state().records("landline", "1001");
        assertEquals(before + 1, requests.size());
        // The newest request is the last one in the list; its fields must hold the typed values
        // and two non-empty attachments.
        State.Record request = requests.get(requests.size() - 1);
        assertEquals("Nabil Hamdy", request.fields.get("CustomerName"));
        assertEquals("Giza", request.fields.get("Gov"));
        assertEquals("01055501234", request.fields.get("Phone"));
        assertTrue(!request.fields.get("FirstAttachment").isEmpty());
        assertTrue(!request.fields.get("SecondAttachment").isEmpty());
        // The receipt shows the stored request's id as the operation number.
        assertTrue(printed().contains(" رقم العملية : " + request.id));
    }
}
