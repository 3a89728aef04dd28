/*
 * Checks the OneCard purchase: inquire opens OneCardInquiry from the category row, picks a card
 * value by spinner index, types the account and phone, and taps inquiry. For each case, the test
 * builds OneCardPay from the started intent, checks the shown price, total, account and phone,
 * pays, and checks the transaction, the debit on account 1001 and the receipt. An empty phone must
 * stop before any request.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
 * OneCard: the OneCard row opens OneCardInquiry (card value from the spinner, account and phone),
 * whose inquiry opens OneCardPay with the price; paying prints the receipt and opens Result.
 */
@RunWith(RobolectricTestRunner.class)
public class OneCardTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    private static OneCardInquiry inquire(int card, String account, String phone) {
        OneCardInquiry screen = Robolectric.buildActivity(OneCardInquiry.class, FinanceCategory.tap(R.id.onecard))
                .setup().get();
        ((Spinner) screen.findViewById(R.id.spinner_amount)).setSelection(card);
        ((EditText) screen.findViewById(R.id.edit_num)).setText(account);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(phone);
        screen.findViewById(R.id.inq_oneCard).performClick();
        return screen;
    }

    private static String text(OneCardPay pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsOfTwoValuesArePricedPaidAndPrinted() {
        // Each case holds the spinner index, the expected price, the account and the phone; index
        // 1 must price at 175 and index 0 at 90.
        Object[][] cases = {{1, 175.0, "OC-44120", "01234560001"}, {0, 90.0, "OC-10007", "01234560002"}};
        double fee = Backend.state().services.get("27").commission;
        for (Object[] c : cases) {
            FinanceCategory.clearPrinted();
            OneCardInquiry inquiry = inquire((Integer) c[0], (String) c[2], (String) c[3]);
            OneCardPay pay = Robolectric.buildActivity(OneCardPay.class, AppHost.started(inquiry))
                    .setup().get();
            double amount = (Double) c[1];
            // Price and total are shown as truncated integers: with a fee of 2.5, the total 177.5
            // would be expected as "177".
            assertEquals(Arrays.asList(String.valueOf((int) amount), String.valueOf((int) (amount + fee)), c[2], c[3]),
                    Arrays.asList(text(pay, R.id.amount_oneCard), text(pay, R.id.total_oneCard),
                            text(pay, R.id.numAcc_oneCard), text(pay, R.id.phone_oneCard)));
            double before = Backend.balance("1001");
            pay.findViewById(R.id.pay_oneCard).performClick();
            Intent result = AppHost.started(pay);
            assertEquals("27", result.getStringExtra("keyR"));
            State.Txn txn = AppHost.lastTransaction();
            // The phone is stored as the transaction number and the account in the CPRID field.
            assertEquals(Arrays.asList("27", c[3], amount, fee, c[2]),
                    Arrays.asList(txn.serviceId, txn.number, txn.amount, txn.commission, txn.fields.get("CPRID")));
            assertEquals(before - amount - fee, Backend.balance("1001"), 0.001);
            String printed = FinanceCategory.printed();
            // The receipt must show the bill value as an integer after its printed label.
            assertTrue(printed, printed.contains((String) c[3]) && printed.contains(" قيمة الفاتورة : " + (int) amount)
                    && printed.contains(txn.operationNumber));
        }
    }

    @Test
    public void anEmptyPhoneSendsNothing() {
        OneCardInquiry inquiry = inquire(2, "OC-10007", "");
        assertEquals(inquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // A null loading helper shows that the inquiry never started a request.
        assertNull(inquiry.getLoadingHelper());
    }
}
