/*
 * Runs the Gigat line charge under Robolectric: packages fills AddGigatEnquiry's governorate and
 * line and loads the line's packages, enquire picks one and builds AddGigatPay from the intent the
 * enquiry started, and pay taps pay and returns the next started intent. The tests check the line
 * label, amount and total shown, the Result extras, the recorded transaction, agent 1001's balance
 * and the receipt lines.
 */
package app.payment.gigat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dal.loader.DexLoader;
import app.dal.loader.Printer;
import backend.Backend;
import backend.State;

/**
 * Gigat charge: AddGigatEnquiry (governorate, line number, the packages the line can take, the
 * package's costs), then AddGigatPay: pay and the receipt on the built-in printer.
 */
@RunWith(RobolectricTestRunner.class)
public class GigatChargeTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    /** Governorate and line on AddGigatEnquiry, then its packages. */
    private static AddGigatEnquiry packages(int governorate, String line) {
        AddGigatEnquiry screen = Robolectric.buildActivity(AddGigatEnquiry.class).setup().get();
        // Position 1 is Cairo and 0 is Fayoum, as the labels checked below show.
        screen.govSpinner.setSelection(governorate);
        ((EditText) screen.findViewById(R.id.tel_gigat)).setText(line);
        screen.findViewById(R.id.choose_chargeType).performClick();
        // The packages load behind secondHelper's progress dialog; once it closes, chargeTypeList
        // and typeSpinner hold them.
        AppHost.until(() -> !screen.secondHelper.progressDialogBox.isShowing());
        return screen;
    }

    /** Chooses the package given, asks its costs and opens AddGigatPay as the enquiry does. */
    private static AddGigatPay enquire(AddGigatEnquiry screen, int pack) {
        screen.typeSpinner.setSelection(pack);
        screen.findViewById(R.id.btn_gigat).performClick();
        // AppHost.started returns the intent the enquiry started, so AddGigatPay opens with the
        // package and costs it was sent.
        return Robolectric.buildActivity(AddGigatPay.class, AppHost.started(screen)).setup().get();
    }

    private static String text(AddGigatPay pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /** Pays and waits for the Result screen that follows the receipt. */
    private static Intent pay(AddGigatPay pay) {
        pay.findViewById(R.id.pay_addGigat).performClick();
        return AppHost.started(pay);
    }

    @Test
    public void packagesOfTwoLinesAreChargedAndPrinted() {
        Printer printer = DexLoader.getInstance().getDal().getPrinter();
        printer.clearPrinted();
        double balance = Backend.balance("1001");

        AddGigatEnquiry cairo = packages(1, "0224567890");
        // The Cairo line offers two packages; position 1, the 140GB one, costs 300 plus 1, 301 in
        // all.
        assertEquals(List.of("TE Data 30GB", "TE Data 140GB"), cairo.chargeTypeList);
        AddGigatPay pay = enquire(cairo, 1);
        // The label joins 0, the governorate and the line, and the same string goes into the
        // transaction's Phone field.
        assertEquals("0 - Cairo-0224567890", text(pay, R.id.phone_addGigat));
        assertEquals("300", text(pay, R.id.amount_addGigat));
        assertEquals("301", text(pay, R.id.total_addGigat));
        Intent result = pay(pay);
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        assertEquals("21", result.getStringExtra("keyR"));
        State.Txn t = AppHost.lastTransaction();
        assertEquals("35", t.serviceId);
        // The transaction amount is the package price, 300, while the balance drops by the 301
        // total.
        assertEquals(300, t.amount, 0.001);
        assertEquals(balance - 301, Backend.balance("1001"), 0.001);
        List<String> lines = printer.getPrinted();
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains(" قيمة الفاتورة : 300")));
        // The receipt's operation-number line carries the transaction's charge code.
        assertTrue(lines.stream().anyMatch(l -> l.contains(" رقم العملية : " + t.chargeCode)));

        AddGigatPay fayoum = enquire(packages(0, "0223456789"), 0);
        assertEquals("0 - Fayoum-0223456789", text(fayoum, R.id.phone_addGigat));
        // Fayoum's package 0 costs 150, so the total is 151.
        assertEquals("151", text(fayoum, R.id.total_addGigat));
        pay(fayoum);
        assertEquals(150, AppHost.lastTransaction().amount, 0.001);
        assertEquals("0 - Fayoum-0223456789", AppHost.lastTransaction().fields.get("Phone"));
    }

    @Test
    public void anUnknownLineGetsNoPackagesAndAnEmptyLineNoEnquiry() {
        AddGigatEnquiry unknown = packages(1, "0229999999");
        // A line the backend does not know gets a toast naming it, and the type spinner stays
        // hidden.
        assertEquals("No line for 0229999999", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, unknown.typeSpinner.getVisibility());

        AddGigatEnquiry cairo = packages(1, "0224567890");
        ((EditText) cairo.findViewById(R.id.tel_gigat)).setText("");
        cairo.findViewById(R.id.btn_gigat).performClick();
        assertEquals(cairo.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cairo).getNextStartedActivity());
    }

}
