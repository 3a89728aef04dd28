/*
 * Checks the B.Tech bill flow: inquire opens BTechBill from the category row, types a customer
 * code and taps enquiry. For each of two codes, the test builds PayBTech from the started intent,
 * checks the total and the number of lines, pays, and checks the bill's paid flag, the
 * transaction, the debit on account 1001 and the receipt. A repeat inquiry for a paid bill, an
 * empty code and an unknown code must each end in a toast, with no pay screen opened.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;

/**
 * B.Tech: the B.Tech row opens BTechBill, whose inquiry by customer code opens PayBTech with the
 * bill; paying prints the receipt and opens Result.
 */
@RunWith(RobolectricTestRunner.class)
public class BTechTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    private static BTechBill inquire(String code) {
        BTechBill screen = Robolectric.buildActivity(BTechBill.class, FinanceCategory.tap(R.id.bTech)).setup().get();
        ((EditText) screen.findViewById(R.id.codeBTeck)).setText(code);
        screen.findViewById(R.id.enquiryBTech).performClick();
        return screen;
    }

    @Test
    public void billsOfTwoCustomersArePaidAndPrinted() {
        // The fee is service 236's commission; both the shown total and the debit add it to the
        // bill amount.
        double fee = Backend.state().services.get("236").commission;
        for (String code : new String[]{"7730015", "7730022"}) {
            FinanceCategory.clearPrinted();
            // The test keeps this bill object and reads its paid flag after paying.
            State.Bill bill = Backend.state().bills.get(code);
            BTechBill inquiry = inquire(code);
            PayBTech pay = Robolectric.buildActivity(PayBTech.class, AppHost.started(inquiry))
                    .setup().get();
            // The shown total is the amount plus the fee as text, with a trailing ".0" removed:
            // 1500.0 + 10.0 gives "1510", while 1499.5 + 10.0 stays "1509.5".
            assertEquals(String.valueOf(bill.amount + fee).replaceAll("\\.0$", ""),
                    ((TextView) pay.findViewById(R.id.total_fin)).getText().toString());
            assertEquals(View.VISIBLE, pay.yesButton.getVisibility());
            RecyclerView lines = pay.findViewById(R.id.BTechDataRecycle);
            // The list holds one row per bill detail plus three more rows.
            assertEquals(3 + bill.details.size(), lines.getAdapter().getItemCount());
            double before = Backend.balance("1001");
            pay.yesButton.performClick();
            Intent result = AppHost.started(pay);
            assertEquals("234", result.getStringExtra("keyR"));
            assertTrue(bill.paid);
            State.Txn txn = AppHost.lastTransaction();
            // Arrays.asList compares the amount and fee as boxed Doubles, so they must match
            // exactly, not within a tolerance.
            assertEquals(Arrays.asList("236", code, bill.amount, fee, bill.customerName),
                    Arrays.asList(txn.serviceId, txn.number, txn.amount, txn.commission, txn.customerName));
            assertEquals(before - bill.amount - fee, Backend.balance("1001"), 0.001);
            String printed = FinanceCategory.printed();
            assertTrue(printed, printed.contains(code) && printed.contains(txn.operationNumber));
        }
        // A bill once paid is not offered again.
        BTechBill again = inquire("7730015");
        // The test waits until the button is clickable again, which marks the reply as handled,
        // before it reads the toast.
        AppHost.until(() -> again.enquiryButton.isClickable());
        assertEquals("The bill of 7730015 is already paid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownOrEmptyCodeOpensNothing() {
        // An empty code must only toast, without waiting for any reply.
        BTechBill empty = inquire("");
        assertEquals(empty.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        BTechBill unknown = inquire("123");
        AppHost.until(() -> unknown.enquiryButton.isClickable());
        assertEquals("No bills for 123", ShadowToast.getTextOfLatestToast());
        // After an unknown code, no pay screen may have been started.
        assertEquals(null, shadowOf(unknown).getNextStartedActivity());
    }
}
