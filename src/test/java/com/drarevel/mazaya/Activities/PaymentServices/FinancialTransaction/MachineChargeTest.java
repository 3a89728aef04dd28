/*
 * Tests MachineCharge, reached from the category's machine rows through FinanceCategory.tap. type
 * fills machine number, type, amount and notes, then presses the inquiry button. A valid entry
 * opens confirmDialog showing amount plus commission, and confirmButton pays, starts Result,
 * records a transaction and prints a receipt. The second test shows that empty notes and a
 * lone-dot amount are refused without opening the dialog or recording anything.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
 * Machine charge: the Fawry and Aman rows of FinancialTransactionsCategory open MachineCharge;
 * machine number, type, amount and notes, the cost asked, the charge confirmed, the receipt on
 * the built-in printer and the Result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MachineChargeTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
    }

    private static MachineCharge open(int row) {
        return Robolectric.buildActivity(MachineCharge.class, FinanceCategory.tap(row)).setup().get();
    }

    /**
     * Validation runs on the inquiry click, so each call both fills the form and submits it.
     */
    private static void type(MachineCharge screen, String machine, String kind, String amount, String notes) {
        ((EditText) screen.findViewById(R.id.numMachine)).setText(machine);
        ((EditText) screen.findViewById(R.id.typeMachine)).setText(kind);
        ((EditText) screen.findViewById(R.id.valueMachine)).setText(amount);
        ((EditText) screen.findViewById(R.id.notesMachine)).setText(notes);
        screen.findViewById(R.id.enquiryFawry).performClick();
    }

    @Test
    public void fawryAndAmanMachinesAreChargedAndPrinted() {
        // Each case holds the row id, the expected service id, the machine number, the machine
        // type and the amount. Because the array holds Objects, the casts below are needed.
        Object[][] cases = {{R.id.fawry, "164", "5510023", "POS", 25.0}, {R.id.machineAman, "204", "7781", "Kiosk", 8.0}};
        for (Object[] c : cases) {
            FinanceCategory.clearPrinted();
            MachineCharge screen = open((Integer) c[0]);
            assertEquals(c[1], screen.serviceId);
            // With 25.0 and a commission of 2, the dialog total would have to read "27.0".
            double amount = (Double) c[4], fee = Backend.state().services.get(c[1]).commission;
            double before = Backend.balance("1001");
            type(screen, (String) c[2], (String) c[3], String.valueOf((int) amount), "weekly top-up");
            AppHost.until(() -> screen.confirmDialog != null && screen.confirmDialog.isShowing());
            // Concatenating the double sum gives the one-decimal form, such as 27.0, that the
            // dialog text must match.
            assertEquals("" + (amount + fee),
                    ((TextView) screen.confirmDialog.findViewById(R.id.total_fin)).getText().toString());
            screen.confirmButton.performClick();
            Intent result = AppHost.started(screen);
            assertEquals(Result.class.getName(), result.getComponent().getClassName());
            State.Txn txn = AppHost.lastTransaction();
            // The machine type is stored in the transaction fields under MachineTybe, spelled as
            // the code has it, and the notes go to txn.notes.
            assertEquals(Arrays.asList(c[1], c[2], amount, fee, c[3], "weekly top-up"), Arrays.asList(txn.serviceId,
                    txn.number, txn.amount, txn.commission, txn.fields.get("MachineTybe"), txn.notes));
            assertEquals(before - amount - fee, Backend.balance("1001"), 0.001);
            String printed = FinanceCategory.printed();
            // The receipt must include the screen's machineName, the machine-number label with the
            // number, the amount as an integer (25, not 25.0) and the operation number.
            assertTrue(printed, printed.contains(screen.machineName) && printed.contains(" رقم الماكينة : " + c[2])
                    && printed.contains(" المبلغ : " + (int) amount) && printed.contains(txn.operationNumber));
        }
    }

    @Test
    public void emptyNotesOrALoneDotAmountSendNothing() {
        int count = Backend.transactions("1001").size();
        MachineCharge screen = open(R.id.fawry);
        // Notes are required: empty notes give fill_all_f even when the other fields are valid.
        type(screen, "5510023", "POS", "50", "");
        assertEquals(screen.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(screen, "5510023", "POS", ".", "weekly top-up");
        // A lone dot is refused later than the empty check, so the test waits for the
        // enterValidAmount toast.
        AppHost.until(() -> screen.getString(R.string.enterValidAmount).equals(ShadowToast.getTextOfLatestToast()));
        // The inquiry button is usable again, no dialog exists, and neither attempt recorded a
        // transaction.
        assertTrue(screen.enquiryButton.isClickable());
        assertNull(screen.confirmDialog);
        assertEquals(count, Backend.transactions("1001").size());
    }
}
