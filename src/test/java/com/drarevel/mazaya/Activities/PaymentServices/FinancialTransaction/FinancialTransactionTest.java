/*
 * Tests the transfer screens. FinanceCategory.tap builds the intent a category row would start,
 * open builds FinancialTransaction from it, and type fills number and amount, then presses pay. A
 * successful transfer waits for paymentDialog and confirms with yesButton. It then reads the
 * Result intent, the last backend transaction, the agent balance and FinanceCategory's printed
 * text. The other tests cover input refused before any request, a transfer above the balance, and
 * which rows FinancialTransactionsCategory shows for the granted privilege strings.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.mazaya.Activities.Result;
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
 * Transfers: FinancialTransactionsCategory, then FinancialTransaction for the service of the row
 * tapped: number and amount, the cost asked, the payment confirmed, the receipt on the built-in
 * printer and the Result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialTransactionTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    /**
     * The row id chooses the service, and the screen's serviceId is checked against the expected
     * id in the first test.
     */
    private static FinancialTransaction open(int row) {
        return Robolectric.buildActivity(FinancialTransaction.class, FinanceCategory.tap(row)).setup().get();
    }

    /**
     * Validation happens on the pay click, so callers check a toast or the payment dialog
     * afterwards.
     */
    private static void type(FinancialTransaction screen, String number, String amount) {
        ((EditText) screen.findViewById(R.id.mobile_fin)).setText(number);
        ((EditText) screen.findViewById(R.id.amount_fin)).setText(amount);
        screen.findViewById(R.id.pay_fin).performClick();
    }

    @Test
    public void everyTransferOfTheCategoryIsPaidAndPrinted() {
        // The three arrays are parallel: row i, its service id and a number for it. The first four
        // numbers have eleven digits; the last three are shorter account numbers.
        int[] rows = {R.id.orange_mone, R.id.vodafone_cash, R.id.etisalt_cash, R.id.chargeMomkn,
                R.id.chargeMassary, R.id.chargeKhatmaty, R.id.chargeCashMasr};
        String[] ids = {"73", "74", "75", "340", "341", "362", "363"};
        String[] numbers = {"01211112222", "01011113333", "01111114444", "01511115555", "4400123", "882001", "882002"};
        for (int i = 0; i < rows.length; i++) {
            // Clearing on each pass keeps printed() to this transfer's receipt.
            FinanceCategory.clearPrinted();
            FinancialTransaction screen = open(rows[i]);
            assertEquals(ids[i], screen.serviceId);
            // Amounts step by 5 from 10 (10, 15, …, 40). The fee is the commission set for that
            // service in the backend state, so for i = 2 with a commission of 1 the dialog would
            // show 26.0.
            double amount = 10 + 5 * i, fee = Backend.state().services.get(ids[i]).commission;
            double before = Backend.balance("1001");
            // The amount is typed as an integer string such as "20", though it is compared later
            // as a double.
            type(screen, numbers[i], String.valueOf((int) amount));
            AppHost.until(() -> screen.paymentDialog != null && screen.paymentDialog.isShowing());
            // The dialog total is compared with String.valueOf of a double, so it must read like
            // "26.0", not "26".
            assertEquals(String.valueOf(amount + fee),
                    ((TextView) screen.paymentDialog.findViewById(R.id.total_fin)).getText().toString());
            screen.yesButton.performClick();
            Intent result = AppHost.started(screen);
            assertEquals(Result.class.getName(), result.getComponent().getClassName());
            // keyR is "12" for every transfer, whatever the service.
            assertEquals("12", result.getStringExtra("keyR"));
            State.Txn txn = AppHost.lastTransaction();
            // Comparing lists checks all four fields at once. Amount and fee are boxed Doubles
            // there, so they must match exactly.
            assertEquals(Arrays.asList(ids[i], numbers[i], amount, fee),
                    Arrays.asList(txn.serviceId, txn.number, txn.amount, txn.commission));
            // Both the amount and the fee leave the agent's balance.
            assertEquals(before - amount - fee, Backend.balance("1001"), 0.001);
            String printed = FinanceCategory.printed();
            // The receipt must hold the number, the operation number and the total label followed
            // by the same double sum.
            assertTrue(printed, printed.contains(numbers[i]) && printed.contains(txn.operationNumber)
                    && printed.contains("اجمالي التكلفة :" + (amount + fee)));
        }
    }

    @Test
    public void aShortPhoneOrAnEmptyOrLoneDotAmountSendsNothing() {
        int count = Backend.transactions("1001").size();
        FinancialTransaction screen = open(R.id.vodafone_cash);
        // A ten-digit phone fails the eleven-digit rule for this service.
        type(screen, "0101111333", "50");
        assertEquals(screen.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());
        type(screen, "01011113333", "");
        assertEquals(screen.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // A lone dot passes the empty check, but its refusal arrives later, so the test waits for
        // the toast. It then checks that pay is clickable again and that no payment dialog was
        // ever created.
        type(screen, "01011113333", ".");
        AppHost.until(() -> screen.getString(R.string.enterValidAmount).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.payButton.isClickable());
        assertEquals(null, screen.paymentDialog);
        // An account number for Masary needs no eleven digits.
        FinancialTransaction masary = open(R.id.chargeMassary);
        // Four digits reach the payment dialog. It is never confirmed, so the transaction count
        // stays unchanged.
        type(masary, "4400", "20");
        AppHost.until(() -> masary.paymentDialog != null && masary.paymentDialog.isShowing());
        assertEquals(count, Backend.transactions("1001").size());
    }

    @Test
    public void aTransferBeyondTheBalanceIsRefusedAndCanBeRetried() {
        int count = Backend.transactions("1001").size();
        FinancialTransaction screen = open(R.id.etisalt_cash);
        // One more than the integer part of the balance guarantees the amount exceeds it.
        type(screen, "01111114444", String.valueOf((int) Backend.balance("1001") + 1));
        AppHost.until(() -> screen.paymentDialog != null && screen.paymentDialog.isShowing());
        screen.yesButton.performClick();
        // Waiting for yesButton to become clickable again shows the refusal re-enabled the confirm
        // button, so the transfer can be retried.
        AppHost.until(() -> screen.yesButton.isClickable());
        assertEquals(screen.getString(R.string.notenough_credit), ShadowToast.getTextOfLatestToast());
        assertEquals(count, Backend.transactions("1001").size());
    }

    @Test
    public void onlyTheServicesGrantedTrueShow() {
        // Each granted entry is a service id followed by true or false. The 74 entry marked false
        // hides its row, and a row with no entry stays hidden too, as machineAmanLayout shows.
        FinanceCategory.grant(Arrays.asList("73true", "74false", "164true", "27true"));
        FinancialTransactionsCategory category = Robolectric.buildActivity(FinancialTransactionsCategory.class).setup().get();
        assertEquals(View.VISIBLE, category.orangeMoneyLayout.getVisibility());
        assertEquals(View.GONE, category.vodafoneCashLayout.getVisibility());
        assertEquals(View.VISIBLE, category.fawryLayout.getVisibility());
        assertEquals(View.VISIBLE, category.oneCardLayout.getVisibility());
        assertEquals(View.GONE, category.machineAmanLayout.getVisibility());
    }
}
