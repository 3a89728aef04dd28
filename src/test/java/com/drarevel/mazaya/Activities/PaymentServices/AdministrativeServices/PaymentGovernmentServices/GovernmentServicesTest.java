/*
 * Walks service 369 from Home2's tile. choose opens the category through BillsHost.fromTile, lays
 * out its two-service list, taps a card and checks the enquiry screen's title. The paying test
 * enquires an account number, awaits the pay screen, pays and awaits Result, once per case row. It
 * then checks the recorded transaction, the balance, the backend's bill flag and the printed
 * receipt. The other test checks that an empty or unknown number leaves the agent on the enquiry
 * with a toast and no transaction. Printer output is cleared in setUp only, so the second case's
 * receipt is searched within text that still holds the first.
 */
package com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ElectAdapter;
import app.dal.loader.DexLoader;

import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Government service payments (service 369): the list of services, the enquiry of an account
 * number, the payment the stand-in records and the built-in printer's receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class GovernmentServicesTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        // Clears what the built-in printer holds, so BillsHost.printed() returns only receipts
        // printed by this test.
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
    }

    /**
     * The category list as Home2's tile opens it, shown once the agent is granted 369; taps the
     * service at the position.
     */
    private GovernmentServicesEnquiry choose(int position, String name) {
        GovernmentServicesCategory category = BillsHost.fromTile(R.string.PaymentGovernmentServices,
                GovernmentServicesCategory.class);
        // The service list fills after a request; its adapter is awaited before layout.
        AppHost.until(() -> category.servicesRecycler.getAdapter() != null);
        RecyclerView list = category.servicesRecycler;
        // Measuring exactly 1080 by 1920 and laying out create the view holders that the card tap
        // needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        ((ElectAdapter.ElectHolder) list.findViewHolderForAdapterPosition(position)).cardLayout.performClick();
        GovernmentServicesEnquiry enquiry = BillsHost.next(category, GovernmentServicesEnquiry.class);
        assertEquals(name, enquiry.titleView.getText().toString());
        return enquiry;
    }

    @Test
    public void billIsEnquiredPaidAndPrinted() {
        // {position, service, its sub-service, account number, bill, total with the commission}
        String[][] cases = {
            {"0", "Traffic fines", "3691", "55012345", "340", "343"},
            {"1", "Real estate tax", "3692", "66098765", "1250", "1253"},
        };
        for (String[] c : cases) {
            double before = Backend.balance("1001");
            GovernmentServicesEnquiry enquiry = choose(Integer.parseInt(c[0]), c[1]);
            enquiry.numberInput.setText(c[3]);
            enquiry.enquiryButton.performClick();
            // await returns null when a toast comes instead of a screen, so the non-null check is
            // what fails if the enquiry is refused.
            GovernmentServicesPay pay = BillsHost.await(enquiry, GovernmentServicesPay.class);
            assertNotNull(pay);
            assertEquals(c[4], pay.amountView.getText().toString());
            assertEquals(c[5], pay.totalView.getText().toString());
            assertEquals(View.VISIBLE, pay.payButton.getVisibility());

            pay.payButton.performClick();
            assertNotNull(BillsHost.await(pay, Result.class));
            State.Txn txn = AppHost.lastTransaction();
            assertEquals("369", txn.serviceId);
            assertEquals(c[3], txn.number);
            // The chosen sub-service is sent in the transaction's "CPRID" field.
            assertEquals(c[2], txn.fields.get("CPRID"));
            // The balance must drop by the total with the commission, not by the bill alone.
            assertEquals(before - Double.parseDouble(c[5]), Backend.balance("1001"), 0.001);
            // Paying must mark the backend's bill for that account number as paid.
            assertTrue(Backend.state().bills.get(c[3]).paid);
            String printed = BillsHost.printed();
            // The receipt must hold labelled lines for the account number, the total cost and the
            // operation number of the recorded transaction.
            assertTrue(printed, printed.contains("الرقم  : " + c[3]));
            assertTrue(printed, printed.contains(" اجمالي التكلفة : " + c[5]));
            assertTrue(printed, printed.contains(" رقم العملية : " + txn.operationNumber));
        }
    }

    @Test
    public void unknownOrEmptyNumberStaysOnTheEnquiry() {
        int count = Backend.transactions("1001").size();
        GovernmentServicesEnquiry enquiry = choose(0, "Traffic fines");
        enquiry.enquiryButton.performClick();
        // An empty number gives exactly one toast; the count assumes no toast was shown earlier in
        // this test.
        assertEquals(1, ShadowToast.shownToastCount());

        enquiry.numberInput.setText("55099999");
        enquiry.enquiryButton.performClick();
        // For a number with no bill, the reply is a toast naming it, so await returns null and the
        // enquiry button stays clickable for another try.
        assertNull(BillsHost.await(enquiry, GovernmentServicesPay.class));
        assertEquals("No bills for 55099999", ShadowToast.getTextOfLatestToast());
        assertTrue(enquiry.enquiryButton.isClickable());
        assertEquals(count, Backend.transactions("1001").size());
    }
}
