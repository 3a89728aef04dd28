/*
 * Pays mobile bills through the operator category and the WellaVik bill screen under Robolectric.
 * pay() builds the category with keyCheck set to "false", clicks an operator card, types the
 * number, enquires and waits for the charge dialog. After the click on yes it checks the Result
 * screen, the last transaction, the balance of account 1001 and the receipt. The refusal test
 * checks the phone field's error for a short number and the alert for a number with no bill.
 */
package com.drarevel.mazaya.Activities.PaymentServices.WellaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Mobile bills (WellaVik): the operator card, the enquiry of a phone number, the bill shown in the
 * charge dialog, the payment and the built-in printer's receipt, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WellaVikTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
    }

    private WellaVik enquire(View card, WellaVikCategory category, String phone) {
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        WellaVik bills = BillsHost.next(category, WellaVik.class);
        bills.phoneInput.setText(phone);
        bills.enquiryButton.performClick();
        return bills;
    }

    private WellaVikCategory category() {
        Intent intent = BillsHost.fromHome(WellaVikCategory.class);
        // keyCheck is passed as the string "false", not as a boolean extra.
        intent.putExtra("keyCheck", "false");
        return Robolectric.buildActivity(WellaVikCategory.class, intent).setup().get();
    }

    private void pay(boolean vodafone, String phone, String bill, String serviceId) {
        double before = Backend.balance("1001");
        WellaVikCategory category = category();
        WellaVik bills = enquire(vodafone ? category.vodBillLayout : category.orangeBillLayout, category, phone);
        // Only after the charge dialog exists and shows are billView and yesButton read.
        AppHost.until(() -> bills.evriZaDialog != null && bills.evriZaDialog.isShowing());
        assertEquals(bill, bills.billView.getText().toString());
        bills.yesButton.performClick();
        // Result is expected after a wait, so the test waits for a started activity before
        // BillsHost.next reads it.
        AppHost.until(() -> shadowOf(bills).peekNextStartedActivity() != null);
        assertNotNull(BillsHost.next(bills, Result.class));
        State.Txn txn = AppHost.lastTransaction();
        assertEquals(phone, txn.number);
        assertEquals(serviceId, txn.serviceId);
        // The expected drop is the screen's own totalCost string, parsed, so the fee need not be
        // fixed here.
        assertEquals(before - Double.parseDouble(bills.totalCost), Backend.balance("1001"), 0.001);
        assertTrue(BillsHost.printed().contains(" رقم العملية : " + txn.operationNumber));
        assertTrue(BillsHost.printed().contains("رقم التليفون : " + phone));
    }

    @Test
    public void mobileBillsArePaidAndPrinted() {
        // The vodBillLayout card records service id 4 and the orangeBillLayout card service id 5.
        pay(true, "01012345678", "212.4", "4");
        pay(false, "01298765432", "133", "5");
    }

    @Test
    public void shortOrUnknownNumberIsRefused() {
        WellaVikCategory category = category();
        // Ten digits, one short of the eleven that pay, is refused on the field itself, and no
        // dialog helper is created.
        WellaVik bills = enquire(category.vodBillLayout, category, "0101234567");
        assertEquals(bills.getString(R.string.invalid_phone_number), bills.phoneInput.getError().toString());
        assertNull(bills.dialogHelper);
        bills.phoneInput.setText("01000000009");
        bills.enquiryButton.performClick();
        // An eleven-digit number with no bill opens an alert with the backend's message, and the
        // charge dialog is never made.
        AppHost.until(() -> bills.alertDialog != null && bills.alertDialog.isShowing());
        assertEquals("No bills for 01000000009", shadowOf(bills.alertDialog).getMessage().toString());
        assertNull(bills.evriZaDialog);
    }
}
