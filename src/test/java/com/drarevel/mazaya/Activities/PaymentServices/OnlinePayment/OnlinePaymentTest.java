/*
 * Runs the online-payment flow under Robolectric, from the category screen through enquiry, pay, a
 * confirmation dialog and the result screen. open taps a category row and returns the enquiry it
 * starts. payAndPrint enters the number, pays, confirms, and checks the transaction, the balance
 * drop and the receipt. The spinner test picks a type before paying so that type reaches the
 * transaction. The last test checks that an empty or unknown number never leaves the enquiry.
 */
package com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Online payment: a service asked by number (Vezeeta) and one whose amount is chosen from its
 * types (Amazon), each enquired, paid and printed on the built-in printer, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
    }

    private EnquiryOnlinePayment open(int row) {
        CategoryOnlinePayment category = Robolectric.buildActivity(CategoryOnlinePayment.class,
                BillsHost.fromHome(CategoryOnlinePayment.class)).setup().get();
        LinearLayout layout = category.findViewById(row);
        assertEquals(View.VISIBLE, layout.getVisibility());
        layout.performClick();
        return BillsHost.next(category, EnquiryOnlinePayment.class);
    }

    private void payAndPrint(EnquiryOnlinePayment enquiry, String number, String amount, String serviceId) {
        double before = Backend.balance("1001");
        enquiry.numberInput.setText(number);
        enquiry.showResultButton.performClick();
        PaymentOnlinePayment pay = BillsHost.await(enquiry, PaymentOnlinePayment.class);
        // The latest toast is the failure message if no pay screen opened.
        assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
        assertEquals(amount, pay.amountView.getText().toString());
        pay.payButton.performClick();
        // Paying shows a confirmation AlertDialog, so the test waits until it is showing and
        // presses its positive button to go on.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place, so BillsHost.next can still take it on the next line.
        AppHost.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertNotNull(BillsHost.next(pay, Result.class));
        State.Txn txn = AppHost.lastTransaction();
        assertEquals(number, txn.number);
        assertEquals(serviceId, txn.serviceId);
        // The drop must equal the pay screen's totalCost, within 0.001 for double rounding.
        assertEquals(before - Double.parseDouble(pay.totalCost), Backend.balance("1001"), 0.001);
        assertTrue(BillsHost.printed().contains(" رقم العملية : " + txn.operationNumber));
    }

    @Test
    public void billAskedByNumberIsPaidAndPrinted() {
        payAndPrint(open(R.id.vezeta), "01111222333", "150", "237");
    }

    @Test
    public void chosenTypeIsPaidAndPrinted() {
        EnquiryOnlinePayment enquiry = open(R.id.amazon);
        // The types arrive after the screen is built, so the spinner is polled until it has an
        // adapter.
        AppHost.until(() -> enquiry.typesSpinner.getAdapter() != null);
        assertEquals(2, enquiry.typesSpinner.getAdapter().getCount());
        // Position 1 is the second of the two types, whose id 2522 the transaction must carry in
        // CPRID.
        enquiry.typesSpinner.setSelection(1);
        payAndPrint(enquiry, "buyer778812", "200", "252");
        State.Txn txn = AppHost.lastTransaction();
        assertEquals("2522", txn.fields.get("CPRID"));
    }

    @Test
    public void emptyOrUnknownNumberStaysOnTheEnquiry() {
        EnquiryOnlinePayment enquiry = open(R.id.vezeta);
        // Clicking with the number field empty is refused with the fill-all message.
        enquiry.showResultButton.performClick();
        assertEquals(enquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        enquiry.numberInput.setText("01100000000");
        enquiry.showResultButton.performClick();
        assertNull(BillsHost.await(enquiry, PaymentOnlinePayment.class));
        assertEquals("No bills for 01100000000", ShadowToast.getTextOfLatestToast());
    }
}
