/*
 * Runs the Donation2 flow under Robolectric: Donations opens Donation2's provider list, a row
 * opens Donation2Enquiry, its spinner picks the provider's service, and the inquiry button raises
 * a quote dialog whose yes button pays. The helpers are static and are called in that order:
 * enquiry, then quote, with shown and printed reading the results. setUp writes the privilege set
 * and clears the printer before any screen is built. Each case checks the quote figures, the
 * recorded transaction, agent 1001's balance and the printed receipt lines.
 */
package app.payment.donation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donations;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dal.loader.DexLoader;
import backend.Backend;
import backend.State;

/**
 * Job 14, Donation2: the providers the stand-in lists, one provider's services, the quote, the
 * payment under service 183 with the chosen service as CPRID, and the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class Donation2Test {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        Context app = RuntimeEnvironment.getApplication();
        State.Agent agent = Backend.state().agent("1001");
        Set<String> granted = new HashSet<>();
        // One entry for each backend service: its id followed by whether agent 1001 holds it, so a
        // granted 183 is stored as 183true.
        for (String id : Backend.state().services.keySet()) granted.add(id + agent.privileges.contains(id));
        app.getSharedPreferences("pref_privilage", 0).edit().putStringSet("arr_priviliage", granted).apply();
        // Cleared so the test that expects no donation line is not misled by receipts left by
        // earlier tests.
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
    }

    /** From the Donations tile to the enquiry of the provider in the given row of Donation2's list. */
    static Donation2Enquiry enquiry(int row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Donations.class);
        Donations donations = Robolectric.buildActivity(Donations.class, intent).setup().get();
        AppHost.until(() -> true);
        donations.findViewById(R.id.donations2).performClick();
        // Donation2 is built from the intent Donations started, so it gets whatever extras
        // Donations set.
        Donation2 list = Robolectric.buildActivity(Donation2.class, shadowOf(donations).getNextStartedActivity()).setup().get();
        RecyclerView providers = list.findViewById(R.id.recycleDonation2);
        AppHost.until(() -> providers.getAdapter() != null);
        assertEquals(View.VISIBLE, providers.getVisibility());
        // Laying out the list creates its children; getChildAt(row) counts laid-out children,
        // which match adapter positions while the first rows are on screen, as with the two rows
        // used here.
        providers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        providers.layout(0, 0, 480, 800);
        providers.getChildAt(row).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Donation2Enquiry enquiry = Robolectric.buildActivity(Donation2Enquiry.class, next).setup().get();
        // The spinner gets its adapter once the provider's services load; selecting before then
        // would act on an empty spinner.
        AppHost.until(() -> enquiry.donationTypeSpinner.getAdapter() != null);
        return enquiry;
    }

    static Dialog quote(Donation2Enquiry e, String amount, String phone) {
        // Reset to null so the wait below matches only the dialog this inquiry raises, not one
        // left from an earlier quote on the same screen.
        e.billDialog = null;
        e.donationValueInput.setText(amount);
        e.phoneInput.setText(phone);
        e.inquiryButton.performClick();
        AppHost.until(() -> e.billDialog != null && e.billDialog.isShowing());
        return e.billDialog;
    }

    static String shown(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Returns everything printed since the last clear; the printer is not cleared between the
     * loop's cases.
     */
    static List<String> printed() {
        return DexLoader.getInstance().getDal().getPrinter().getPrinted();
    }

    @Test
    public void providerServiceIsPaidUnder183AndPrinted() {
        // {row, spinner position, the service it names, amount, phone}
        String[][] cases = {{"0", "1", "441", "150", "01098765432"}, {"1", "0", "442", "20", "01234567890"}};
        for (String[] c : cases) {
            Donation2Enquiry e = enquiry(Integer.parseInt(c[0]));
            String service = Backend.state().services.get(c[2]).name;
            e.donationTypeSpinner.setSelection(Integer.parseInt(c[1]));
            assertEquals(service, e.donationTypeSpinner.getSelectedItem());
            double before = Backend.balance("1001");
            Dialog quote = quote(e, c[3], c[4]);
            // The total is the amount plus 1: 150 gives 151 and 20 gives 21, and the receipt line
            // waited on carries it.
            String total = String.valueOf(Integer.parseInt(c[3]) + 1);
            assertEquals(c[3], shown(quote, R.id.passport_bill));
            assertEquals(total, shown(quote, R.id.passport_totalCost));
            quote.findViewById(R.id.yes).performClick();
            // Matches the whole receipt line, with its leading space and trailing newline.
            AppHost.until(() -> printed().contains(" قيمة التبرع : " + total + "\n"));
            State.Txn t = AppHost.lastTransaction();
            // Every donation is paid under service 183, and the chosen service id travels in
            // CPRID: 441, then 442.
            assertEquals("183", t.serviceId);
            assertEquals(c[2], t.fields.get("CPRID"));
            assertEquals(c[4], t.number);
            assertEquals(before - Double.parseDouble(total), Backend.balance("1001"), 0.001);
            assertTrue(printed().toString().contains(service));
            assertTrue(printed().contains(" رقم التليفون : " + c[4] + "\n"));
        }
    }

    @Test
    public void mistakesAreRefusedBeforeAnyPayment() {
        Donation2Enquiry e = enquiry(0);
        int txns = Backend.transactions("1001").size();
        e.donationValueInput.setText("10");
        // An amount with no phone is refused at once with the fill_all_f toast.
        e.inquiryButton.performClick();
        assertEquals(e.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        e.phoneInput.setText("01098765432");
        e.donationValueInput.setText("0");
        e.inquiryButton.performClick();
        // With the phone filled, amount 0 passes that check but is refused later with Invalid
        // amount, so the test waits for the toast.
        AppHost.until(() -> "Invalid amount".equals(ShadowToast.getTextOfLatestToast()));
        // More than the balance: only the dismiss button, telling why.
        Dialog quote = quote(e, "999999", "01098765432");
        // 999999 is above the balance: the quote shows, but only the dismiss button, naming the
        // shortfall.
        assertEquals(View.GONE, quote.findViewById(R.id.yes).getVisibility());
        assertEquals(e.getString(R.string.notenough_credit), ((Button) quote.findViewById(R.id.no)).getText().toString());
        // Neither refusal records a transaction or prints a donation line.
        assertEquals(txns, Backend.transactions("1001").size());
        assertFalse(printed().toString().contains("قيمة التبرع"));
    }
}
