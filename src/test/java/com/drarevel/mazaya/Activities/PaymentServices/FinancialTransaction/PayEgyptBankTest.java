/*
 * Checks Egypt bank instalment payments: pay opens PayEgyptBank from the category row, fills the
 * name, amount, phone and national id, and taps pay, which sends the request with no further
 * screen. For each of two customers, the test checks the keyR extra of the started intent, the
 * transaction fields, the debit on account 1001 and the receipt. An empty national id must send
 * nothing.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
 * Egypt bank instalments: the row opens PayEgyptBank; name, amount, phone and national id, the
 * cost asked and the payment sent at once, the receipt on the built-in printer and Result.
 */
@RunWith(RobolectricTestRunner.class)
public class PayEgyptBankTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    private static PayEgyptBank pay(String name, String amount, String phone, String nationalId) {
        PayEgyptBank screen = Robolectric.buildActivity(PayEgyptBank.class, FinanceCategory.tap(R.id.payBankEgypt))
                .setup().get();
        ((EditText) screen.findViewById(R.id.name_egy)).setText(name);
        ((EditText) screen.findViewById(R.id.amount_egy)).setText(amount);
        ((EditText) screen.findViewById(R.id.phone_egy)).setText(phone);
        ((EditText) screen.findViewById(R.id.nationalID_egy)).setText(nationalId);
        screen.findViewById(R.id.pay_egy).performClick();
        return screen;
    }

    @Test
    public void instalmentsOfTwoCustomersArePaidAndPrinted() {
        // The fee is service 79's commission; the debit and the printed total both add it to the
        // amount.
        double fee = Backend.state().services.get("79").commission;
        String[][] cases = {{"Magdy Samir", "120", "01098765432", "29001011234567"},
                {"Heba Adel", "34.5", "01276543210", "29502021234568"}};
        for (String[] c : cases) {
            FinanceCategory.clearPrinted();
            // The balance is read before the screen opens so the debit check covers this payment
            // only.
            double amount = Double.parseDouble(c[1]), before = Backend.balance("1001");
            PayEgyptBank screen = pay(c[0], c[1], c[2], c[3]);
            Intent result = AppHost.started(screen);
            assertEquals("79", result.getStringExtra("keyR"));
            State.Txn txn = AppHost.lastTransaction();
            assertEquals(Arrays.asList("79", c[2], amount, fee, c[0], c[3]), Arrays.asList(txn.serviceId, txn.number,
                    txn.amount, txn.commission, txn.customerName, txn.fields.get("NationalNumber")));
            assertEquals(before - amount - fee, Backend.balance("1001"), 0.001);
            String printed = FinanceCategory.printed();
            // The total is printed as Java formats a double, so an amount of 120 and a fee of 5.0
            // must appear as "125.0".
            assertTrue(printed, printed.contains(c[2]) && printed.contains(" اجمالي التكلفة : " + (amount + fee))
                    && printed.contains(txn.operationNumber));
        }
    }

    @Test
    public void anEmptyNationalIdSendsNothing() {
        int count = Backend.transactions("1001").size();
        PayEgyptBank screen = pay("Magdy Samir", "100", "01098765432", "");
        assertEquals(screen.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // The dialog stays null, which shows that the flow stopped at validation.
        assertNull(screen.dialog);
        // The transaction count of account 1001 must be unchanged.
        assertEquals(count, Backend.transactions("1001").size());
    }
}
