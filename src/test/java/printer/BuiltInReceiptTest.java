package printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dal.loader.DexLoader;
import app.dal.loader.Printer;
import backend.State;

/**
 * Receipts on the terminal's built-in printer: PrinterManager over the PAX library's stand-in,
 * which BasicClass loads when the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BuiltInReceiptTest {

    private Printer device;

    @Before
    public void setUp() {
        Jobs.signIn("wireless");
        device = DexLoader.getInstance().getDal().getPrinter();
        device.clearPrinted();
    }

    /** The receipt opens with the logo (mazaya_mobiwire, 200x80) and has a line with each text given; the record is then cleared. */
    private void printed(String... texts) {
        List<String> paper = device.getPrinted();
        assertEquals(paper.toString(), "[bitmap 200x80]", paper.get(0));
        for (String text : texts) {
            assertTrue(text + " not in " + paper, paper.stream().anyMatch(line -> line.contains(text)));
        }
        device.clearPrinted();
    }

    @Test
    public void receiptsOfThreeJobsReachTheBuiltInPrinter() {
        Jobs.buyCard();
        State.Txn card = AppHost.lastTransaction();
        printed("كارت فودافون", card.chargeCode, "رقم المسلسل : " + card.cardSerial,
                "رقم العملية : " + card.operationNumber);

        Jobs.payInvoice("01099887766");
        printed("رقم التليفون : 01099887766", " قيمة الفاتورة : 1200",
                " رقم العملية : " + AppHost.lastTransaction().operationNumber);

        Jobs.donate("150", "01098765432");
        printed(" قيمة التبرع : 151", " رقم التليفون : 01098765432");
    }

    @Test
    public void withThePaperOutNothingPrintsAndTheScreenSaysSo() {
        device.setStatus(Printer.OUT_OF_PAPER);
        try {
            CompanyInvoicesPay invoice = Jobs.payInvoice("01088776655");
            AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(invoice.getString(R.string.err_try), shadowOf(message).getMessage().toString());
            assertTrue(device.getPrinted().isEmpty());
            assertNull(shadowOf(invoice).getNextStartedActivity());
        } finally {
            device.setStatus(Printer.OK);
        }
    }
}
