/*
 * Pays charity donations through the Donations screen and checks each step against the backend's
 * records and the built-in printer's output. open starts Donations as the services tab does and
 * taps a charity tile. type and ask fill the form, quote waits for the quote dialog, and pay sends
 * it and waits for the Result screen that follows printing. setUp signs agent 1001 in, writes the
 * privilege set that decides which tiles show, and empties the printer so printed() holds only the
 * running test's receipts. Amounts are checked three ways: on the quote, in the balance drop and
 * on the receipt.
 */
package app.donation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donations;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dal.loader.DexLoader;
import app.helpers.UserPrefs;
import backend.Backend;
import backend.State;

/**
 * Job 14, Donations: the charities listed by privilege, each one's form, the quote, the payment
 * the stand-in records and the receipt on the built-in printer.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationsTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        // The privilege set as PrivilegeCallback keeps it from the stand-in's answer.
        Context app = RuntimeEnvironment.getApplication();
        // Each service id is stored with "true" or "false" appended, according to whether agent
        // 1001 holds it (for example "169true" or "169false"); the file and key names are used
        // exactly as written.
        State.Agent agent = Backend.state().agent("1001");
        Set<String> granted = new HashSet<>();
        for (String id : Backend.state().services.keySet()) granted.add(id + agent.privileges.contains(id));
        // apply() writes to disk later but updates the in-memory preferences at once, so the
        // screen opened next already sees the set.
        app.getSharedPreferences("pref_privilage", 0).edit().putStringSet("arr_priviliage", granted).apply();
        // Without this, receipts left by an earlier test could satisfy the contains checks.
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
    }

    /** Donations as the services tab opens it, with the charity tile tapped. */
    static Donations open(int tile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Donations.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Donations donations = Robolectric.buildActivity(Donations.class, intent).setup().get();
        View view = donations.findViewById(tile);
        // A tile shows only when the privilege set allows it, so visibility is asserted before the
        // tap is trusted to open a form.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        AppHost.until(() -> true);
        return donations;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Waits for the quote dialog the tap opens and returns it. */
    static Dialog quote() {
        // A dialog without the send button does not end the wait; only one holding
        // R.id.passport_send counts as the quote.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.passport_send) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String shown(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Taps send on the quote and waits for the Result screen that printing opens. */
    static Intent pay(Activity a, Dialog quote) {
        quote.findViewById(R.id.passport_send).performClick();
        // Printing comes before Result, so by the time this returns the receipt is already in
        // printed().
        Intent next = AppHost.started(a);
        assertEquals(Result.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static List<String> printed() {
        return DexLoader.getInstance().getDal().getPrinter().getPrinted();
    }

    @Test
    public void charityDonationIsPaidAndPrinted() {
        // {tile, service, amount, phone, donation type position or -1, the type's code}
        String[][] cases = {
            {String.valueOf(R.id.hospital_25), "169", "100", "01112223334", "-1", ""},
            {String.valueOf(R.id.resla_club), "180", "50", "01223334445", "2", "412"},
        };
        // Each row is {tile, service, amount, phone, type position, type code}; hospital_25 has no
        // donation type, so its recorded CPRID is expected to be empty.
        for (String[] c : cases) {
            Donations d = open(Integer.parseInt(c[0]));
            double before = Backend.balance("1001");
            type(d, R.id.DonationValue, c[2]);
            type(d, R.id.userPhone, c[3]);
            // Only rows with a donation type pick one; position 2 on resla_club is expected to be
            // recorded as code "412".
            if (!c[4].equals("-1")) ((Spinner) d.findViewById(R.id.spinnerDonationType)).setSelection(Integer.parseInt(c[4]));
            d.findViewById(R.id.donation_inq).performClick();
            Dialog quote = quote();
            // The quote adds 1 to the amount: 100 gives "101" and 50 gives "51". This total is
            // what leaves the balance and what the receipt prints.
            String total = String.valueOf(Integer.parseInt(c[2]) + 1);
            assertEquals(c[2], shown(quote, R.id.passport_bill));
            assertEquals(total, shown(quote, R.id.passport_totalCost));
            Intent result = pay(d, quote);
            // keyR on the Result intent carries the service id.
            assertEquals(c[1], result.getStringExtra("keyR"));
            State.Txn t = AppHost.lastTransaction();
            assertEquals(c[1], t.serviceId);
            assertEquals(c[3], t.number);
            assertEquals(Double.parseDouble(c[2]), t.amount, 0.001);
            // The donation type travels as the CPRID field, which is empty for hospital_25.
            assertEquals(c[5], t.fields.get("CPRID"));
            assertEquals(before - Double.parseDouble(total), Backend.balance("1001"), 0.001);
            // The receipt lines must match exactly, leading space and trailing newline included,
            // down to the operation number the backend assigned.
            assertTrue(printed().contains(" قيمة التبرع : " + total + "\n"));
            assertTrue(printed().contains(" رقم التليفون : " + c[3] + "\n"));
            assertTrue(printed().contains(" رقم العملية : " + t.operationNumber + "\n"));
        }
    }

    @Test
    public void mistakesAreRefusedBeforeAnyPayment() {
        Donations d = open(R.id.hospital_25);
        int txns = Backend.transactions("1001").size();
        type(d, R.id.DonationValue, "100");
        d.findViewById(R.id.donation_inq).performClick();
        // With no phone the screen refuses by itself, so the toast is there without waiting.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // A zero amount: the stand-in refuses the quote and its message is shown.
        type(d, R.id.DonationValue, "0");
        type(d, R.id.userPhone, "01112223334");
        d.findViewById(R.id.donation_inq).performClick();
        // This refusal comes from the backend, so the test waits for its message.
        AppHost.until(() -> "Invalid amount".equals(ShadowToast.getTextOfLatestToast()));
        // More than the balance: the quote shows, without its send button.
        type(d, R.id.DonationValue, "999999");
        d.findViewById(R.id.donation_inq).performClick();
        // quote() still finds a dialog, but its send button is GONE, so no payment can start from
        // it.
        assertEquals(View.GONE, quote().findViewById(R.id.passport_send).getVisibility());
        // None of the three attempts created a transaction or opened another screen.
        assertEquals(txns, Backend.transactions("1001").size());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /** {tile, service, amount field, name field, phone field, pay button, amount} of the donor forms. */
    static final int[][] FORMS = {
        {R.id.foodBank, 28, R.id.valueOf_donations_foodBank, R.id.name_in_foodbank, R.id.phone_in_foodBank, R.id.enquiry_food_bank, 200},
        {R.id.liveEgypt, 29, R.id.eg_val, R.id.eg_name, R.id.eg_phnum, R.id.eg_pay, 75},
        {R.id.beitZakah, 30, R.id.value_beitZakah, R.id.beit_name, R.id.phone_num_beitZakah, R.id.pay_beitZakah, 40},
    };

    /** Opens the form's charity, fills donor, phone and amount and asks for the quote. */
    static Donations ask(int[] f, String phone) {
        // The donor name is built from the service id (for example "Donor 28"), so the recorded
        // customerName can be matched to its form; f[5] is the button that asks for the quote.
        Donations d = open(f[0]);
        type(d, f[2], String.valueOf(f[6]));
        type(d, f[3], "Donor " + f[1]);
        type(d, f[4], phone);
        d.findViewById(f[5]).performClick();
        return d;
    }

    @Test
    public void foodBankLiveEgyptAndBeitZakahArePaidAndPrinted() {
        for (int[] f : FORMS) {
            double before = Backend.balance("1001");
            // Each form gets its own phone; service 28 gives "01005552800".
            String phone = "0100555" + f[1] + "00";
            Donations d = ask(f, phone);
            Dialog quote = quote();
            // These forms add 2 instead of 1: the food bank's 200 gives "202", and the balance
            // drops by 202.
            String total = String.valueOf(f[6] + 2);
            assertEquals(total, shown(quote, R.id.passport_totalCost));
            Intent result = pay(d, quote);
            assertEquals(String.valueOf(f[1]), result.getStringExtra("keyR"));
            State.Txn t = AppHost.lastTransaction();
            assertEquals(String.valueOf(f[1]), t.serviceId);
            assertEquals("Donor " + f[1], t.customerName);
            assertEquals(phone, t.number);
            assertEquals(before - f[6] - 2, Backend.balance("1001"), 0.001);
            // Service 29's receipt line lacks the leading space the other two have.
            String label = f[1] == 29 ? "قيمة التبرع : " : " قيمة التبرع : ";
            // The whole printed list is the failure message, so a mismatch shows what was actually
            // printed.
            assertTrue(printed().toString(), printed().contains(label + total + "\n"));
        }
    }

    @Test
    public void staleSessionGoesBackToLogin() {
        // A null entry means hospital_25, whose form is filled by hand below.
        for (int[] f : new int[][] {FORMS[0], FORMS[1], FORMS[2], null}) {
            // Signed in again on each round, because the previous round ended signed out.
            AppHost.signIn();
            // A token the backend won't accept, so the first request made with it reports the
            // session as ended.
            new UserPrefs(RuntimeEnvironment.getApplication()).setToken("stale");
            Donations d = f != null ? ask(f, "01005550000") : open(R.id.hospital_25);
            if (f == null) {
                type(d, R.id.DonationValue, "10");
                type(d, R.id.userPhone, "01005550000");
                d.findViewById(R.id.donation_inq).performClick();
            }
            // Every form, and the hospital quote, leads back to Login and clears the stored
            // userid.
            assertEquals(Login.class.getName(), AppHost.started(d).getComponent().getClassName());
            assertEquals("x", new UserPrefs(RuntimeEnvironment.getApplication()).getUserId());
        }
    }
}
