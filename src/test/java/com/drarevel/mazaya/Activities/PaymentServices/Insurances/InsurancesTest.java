/*
 * Exercises both insurance payment paths under Robolectric. The insurances menu opens an inquiry
 * by policy number, and depending on the policy the inquiry starts either the single-bill pay
 * screen or the instalment pay screen. inquire builds the menu, taps one of the two company
 * layouts and submits the number, leaving the waiting to each test. The tests then check the shown
 * amounts, the transaction recorded for agent 1001, the balance drop and the printed receipt.
 * setUp empties the printer's record, so each test reads only its own receipt.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Insurances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.InsuranceAdapter;
import app.dal.loader.DexLoader;
import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Insurances: an Allianz or Masr Alhaya policy asked by its number and paid (PayInsurances), and a
 * Masr Alhaya instalment policy paid by the instalment chosen (PayMasrAlhayaInsurances).
 */
@RunWith(RobolectricTestRunner.class)
public class InsurancesTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
    }

    /** Opens the insurances menu as the services tab does, taps the company and asks the number. */
    private static InquiryInsurances inquire(boolean allianz, String number) {
        CategoryInsurances menu = Robolectric.buildActivity(CategoryInsurances.class,
                BillsHost.fromHome(CategoryInsurances.class)).setup().get();
        // The flag picks between the two company layouts; visibility is asserted first so a hidden
        // entry fails before the click.
        View company = allianz ? menu.allianzLayout : menu.alhyaLayout;
        assertEquals(View.VISIBLE, company.getVisibility());
        company.performClick();
        InquiryInsurances inquiry = BillsHost.next(menu, InquiryInsurances.class);
        inquiry.numberField.setText(number);
        inquiry.showDetailsButton.performClick();
        return inquiry;
    }

    @Test
    public void policiesArePaidAndPrinted() {
        // {Allianz?, service, policy, bill, total}: Allianz pays through PayYanz, a Masr Alhaya
        // policy without instalments through the bill payment
        String[][] cases = {{"true", "220", "DOC-1001", "280", "290"}, {"true", "220", "DOC-1002", "360", "370"},
                {"false", "419", "MH-3002", "200", "205"}};
        // Each row repeats the whole flow from the menu, and the balance is read per row because
        // earlier rows have already paid.
        for (String[] c : cases) {
            double before = Backend.balance("1001");
            InquiryInsurances inquiry = inquire(Boolean.parseBoolean(c[0]), c[2]);
            PayInsurances pay = BillsHost.await(inquiry, PayInsurances.class);
            // The latest toast serves as the failure message, so a missing pay screen reports what
            // the inquiry said.
            assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
            assertEquals(c[3], pay.amountView.getText().toString());
            // The total can differ from the bill, for example 290 against 280 for DOC-1001, and
            // the balance check below uses the total.
            assertEquals(c[4], pay.totalView.getText().toString());
            pay.payButton.performClick();
            // paid returns an intent whose keyR extra must carry the row's service id, 220 or 419.
            assertEquals(c[1], BillsHost.paid(pay).getStringExtra("keyR"));
            State.Txn txn = AppHost.lastTransaction();
            assertEquals(c[1], txn.serviceId);
            assertEquals(c[2], txn.number);
            // Tolerance of 0.001 covers double rounding of the parsed total.
            assertEquals(before - Double.parseDouble(c[4]), Backend.balance("1001"), 0.001);
            String printed = BillsHost.printed();
            assertTrue(printed, printed.contains("رقم الوثيقة : " + c[2]));
            assertTrue(printed, printed.contains(" رقم العملية : " + txn.operationNumber));
        }
    }

    @Test
    public void anInstalmentPolicyIsPaidByTheInstalmentChosen() {
        InquiryInsurances inquiry = inquire(false, "MH-3001");
        PayMasrAlhayaInsurances pay = BillsHost.await(inquiry, PayMasrAlhayaInsurances.class);
        assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
        assertEquals("Nadia Samir", pay.nameView.getText().toString());
        // paying before an instalment is chosen asks for one
        pay.payButton.performClick();
        assertEquals(pay.getString(R.string.chooseBill), ShadowToast.getTextOfLatestToast());

        RecyclerView list = pay.invoicesList;
        // The list binds no rows until it is measured and laid out, so without this no holder
        // exists at position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((InsuranceAdapter.InsuranceHolder) list.findViewHolderForAdapterPosition(0)).radioButton.performClick();
        pay.payButton.performClick();
        BillsHost.paid(pay);
        State.Txn txn = AppHost.lastTransaction();
        assertEquals("419", txn.serviceId);
        assertEquals("MH-3001", txn.number);
        // The chosen instalment's 150 is sent in AmountInServiceProvider and also appears on the
        // receipt.
        assertEquals("150", txn.fields.get("AmountInServiceProvider"));
        assertTrue(txn.notes, txn.notes.contains("رقم الوثيقة: MH-3001;"));
        String printed = BillsHost.printed();
        assertTrue(printed, printed.contains("قيمة التأمين : 150"));
        assertTrue(printed, printed.contains("الاسم : Nadia Samir"));
        assertTrue(printed, printed.contains(" رقم العملية : " + txn.operationNumber));
    }

    @Test
    public void anEmptyOrUnknownPolicyStaysOnTheInquiry() {
        // The count taken before both attempts must be unchanged after them, proving neither
        // failed inquiry recorded a payment.
        int count = Backend.transactions("1001").size();
        InquiryInsurances empty = inquire(true, "");
        // An empty number is refused on the screen itself with the fill-all message.
        assertEquals(empty.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        InquiryInsurances unknown = inquire(false, "77770000");
        assertNull(BillsHost.await(unknown, PayInsurances.class));
        assertEquals("No bills for 77770000", ShadowToast.getTextOfLatestToast());
        // The button must be clickable again after the failed inquiry so the number can be
        // corrected and resubmitted.
        assertTrue(unknown.showDetailsButton.isClickable());
        assertEquals(count, Backend.transactions("1001").size());
    }
}
