/*
 * Tests the internet-bill screens under Robolectric, starting from the home tile and following
 * each started intent into the next activity. openInquiry climbs from the phone-and-internet menu
 * through the internet categories to one inquiry screen. inquireAndPay fills the area code and
 * number, opens the pay screen and pays. The tests check the recorded transaction, the balance
 * drop and exact printed receipt lines for six ADSL entries, the two screens that take an amount
 * or a mobile number, the package screen, and an empty or unknown entry. grantPrivileges writes
 * privileges straight into shared preferences rather than through BillsHost.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryOrangeDSL;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryVodafoneDsl;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dal.loader.DexLoader;
import backend.Backend;
import backend.State;

/** Internet bills: the category menus, an inquiry by area code and number, payment and receipt. */
@RunWith(RobolectricTestRunner.class)
public class InternetBillsTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        grantPrivileges();
    }

    /** The privileges as Home2's PrivilegeCallback stores them: service id then "true". */
    static void grantPrivileges() {
        Set<String> set = new HashSet<>();
        // Each id of agent 1001 gets "true" appended, so an id such as 31 is stored as 31true.
        for (String id : Backend.state().agent("1001").privileges) set.add(id + "true");
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_privilage", 0)
                .edit().putStringSet("arr_priviliage", set).apply();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = AppHost.started(from);
        // The class name is compared first, so a wrong target fails with both names shown before
        // anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The lines the built-in printer printed, without their line ends. */
    static List<String> printed() {
        List<String> lines = new ArrayList<>();
        // Line ends are stripped because the tests compare whole lines with List.contains, which
        // needs an exact match.
        for (String line : DexLoader.getInstance().getDal().getPrinter().getPrinted()) lines.add(line.replace("\n", ""));
        return lines;
    }

    /** From Home2's phone and internet tile to the inquiry screen the category entry opens. */
    private InternetBillsInquiry openInquiry(int entry) {
        // fromTile opens the menu as the home tile with the PhoneInternet label would.
        CategoryPhoneInternet menu = BillsHost.fromTile(R.string.PhoneInternet, CategoryPhoneInternet.class);
        menu.findViewById(R.id.internet_bills).performClick();
        InternetBillsCategories categories = next(menu, InternetBillsCategories.class);
        categories.findViewById(entry).performClick();
        return next(categories, InternetBillsInquiry.class);
    }

    /** Inquires, pays on InternetBillsPay and returns the number the stand-in recorded. */
    private InternetBillsPay inquireAndPay(InternetBillsInquiry inquiry, String code, String number) {
        type(inquiry, R.id.govern_code, code);
        type(inquiry, R.id.tel_num, number);
        inquiry.findViewById(R.id.show_res).performClick();
        // next fails unless the inquiry started InternetBillsPay, so an unknown number breaks the
        // flow here.
        InternetBillsPay pay = next(inquiry, InternetBillsPay.class);
        pay.findViewById(R.id.paybill).performClick();
        // Only the start of Result is checked; the caller reads the amounts from the returned pay
        // screen.
        assertEquals(Result.class.getName(), AppHost.started(pay).getComponent().getClassName());
        return pay;
    }

    @Test
    public void adslBillsAreInquiredPaidAndPrinted() {
        // {entry, service, area code, number, customer, bill, total}: TE Data, Nour ADSL, Etisalat
        // ADSL, the TE Data distributor, and Al Fager and LINKdotNET (a game's and a donation's ids)
        Object[][] cases = {
            {R.id.linTedata, "3", "040", "3332211", "Walid Saber", "65", "68"},
            {R.id.LinNour, "126", "050", "2223344", "Heba Lotfy", "95", "98"},
            {R.id.linEtislat, "36", "02", "24567890", "Mostafa Kamal", "250", "253"},
            {R.id.linTedataDis, "33", "02", "26667788", "Magdy Rizk", "110", "113"},
            {R.id.lin_alfagr, "211", "066", "2345678", "Reda Fawzy", "133.4", "136.4"},
            {R.id.linLink, "8", "02", "27778899", "Rami Saad", "210.5", "213.5"},
        };
        // Each row starts again from the home tile. In every row the total is 3 above the bill,
        // for example 133.4 becomes 136.4.
        for (Object[] c : cases) {
            double before = Backend.balance("1001");
            InternetBillsPay pay = inquireAndPay(openInquiry((Integer) c[0]), (String) c[2], (String) c[3]);
            assertEquals(c[5], text(pay, R.id.bill_amount));
            assertEquals(c[6], text(pay, R.id.total_amount));
            State.Txn t = AppHost.lastTransaction();
            assertEquals(c[1], t.serviceId);
            // The stored number is area code and number joined, so 040 and 3332211 give
            // 0403332211, while the receipt prints them with a dash.
            assertEquals(c[2] + (String) c[3], t.number);
            assertEquals(c[4], t.customerName);
            // The balance falls by the total, not the bill, within 0.001.
            assertEquals(before - Double.parseDouble((String) c[6]), Backend.balance("1001"), 0.001);
            assertTrue(printed().contains(" رقم التليفون : " + c[2] + "-" + c[3]));
            assertTrue(printed().contains(" اجمالي التكلفة : " + c[6]));
        }
    }

    @Test
    public void emptyFieldOrUnknownNumberStaysOnTheInquiry() {
        InternetBillsInquiry inquiry = openInquiry(R.id.linEtislat);
        int txns = Backend.transactions("1001").size();
        // Only the area code is filled, so the empty number brings the fill-all message.
        type(inquiry, R.id.govern_code, "02");
        inquiry.findViewById(R.id.show_res).performClick();
        assertEquals(inquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        type(inquiry, R.id.tel_num, "99999999");
        inquiry.findViewById(R.id.show_res).performClick();
        // The toast names the joined number, 02 plus 99999999; the test polls because the answer
        // arrives after the click.
        AppHost.until(() -> "No bills for 0299999999".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started and the transaction count is unchanged, so the failed inquiry
        // neither moved on nor paid.
        assertNull(shadowOf(inquiry).getNextStartedActivity());
        assertEquals(txns, Backend.transactions("1001").size());
    }

    @Test
    public void orangeAndVodafoneDslArePaidUnderTheirServices() {
        // Built directly rather than from the menu, and reused for both entries below.
        InternetBillsCategories categories = Robolectric.buildActivity(InternetBillsCategories.class).setup().get();
        categories.findViewById(R.id.linOrange).performClick();
        InquiryOrangeDSL orange = next(categories, InquiryOrangeDSL.class);
        type(orange, R.id.govern_code, "088");
        type(orange, R.id.tel_num, "1112233");
        // An empty amount is refused first; filling in 1234 lets the same inquiry go on.
        type(orange, R.id.amountOrange, "");
        orange.findViewById(R.id.show_res).performClick();
        assertEquals(orange.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(orange, R.id.amountOrange, "1234");
        orange.findViewById(R.id.show_res).performClick();
        InternetBillsPay pay = next(orange, InternetBillsPay.class);
        assertEquals("102", text(pay, R.id.total_amount));
        pay.findViewById(R.id.paybill).performClick();
        assertEquals(Result.class.getName(), AppHost.started(pay).getComponent().getClassName());
        assertEquals("31", AppHost.lastTransaction().serviceId);
        assertEquals("Fatma Ashraf", AppHost.lastTransaction().customerName);

        categories.findViewById(R.id.linVod).performClick();
        InquiryVodafoneDsl vodafone = next(categories, InquiryVodafoneDsl.class);
        type(vodafone, R.id.mobileNum, "01011119999");
        type(vodafone, R.id.amountDsl, "52");
        vodafone.findViewById(R.id.show_res).performClick();
        // An amount of 52 is refused with the valid-amount message, while 50 passes.
        assertEquals(vodafone.getString(R.string.enterValidAmount), ShadowToast.getTextOfLatestToast());
        type(vodafone, R.id.amountDsl, "50");
        vodafone.findViewById(R.id.show_res).performClick();
        InternetBillsPay recharge = next(vodafone, InternetBillsPay.class);
        assertEquals("53", text(recharge, R.id.total_amount));
        recharge.findViewById(R.id.paybill).performClick();
        assertEquals(Result.class.getName(), AppHost.started(recharge).getComponent().getClassName());
        assertEquals("129", AppHost.lastTransaction().serviceId);
        assertEquals("01011119999", AppHost.lastTransaction().number);
        // The amount recorded is the 50 entered, while the pay screen's total shows 53.
        assertEquals(50, AppHost.lastTransaction().amount, 0.001);
    }

    @Test
    public void wePaymentShowsThePackageAndPays() {
        InternetBillsInquiry inquiry = openInquiry(R.id.linnewWe);
        type(inquiry, R.id.govern_code, "02");
        type(inquiry, R.id.tel_num, "26667788");
        inquiry.findViewById(R.id.show_res).performClick();
        // The linnewWe entry opens WePayment rather than InternetBillsPay, and its total reads
        // 112.
        WePayment we = next(inquiry, WePayment.class);
        assertEquals("112", text(we, R.id.total_amount));
        we.findViewById(R.id.paybill).performClick();
        assertEquals(Result.class.getName(), AppHost.started(we).getComponent().getClassName());
        assertEquals("195", AppHost.lastTransaction().serviceId);
        assertEquals("0226667788", AppHost.lastTransaction().number);
        // The receipt splits area code and number with a dash, while the transaction stores them
        // joined as 0226667788.
        assertTrue(printed().contains(" رقم التليفون : 02-26667788"));
    }
}
