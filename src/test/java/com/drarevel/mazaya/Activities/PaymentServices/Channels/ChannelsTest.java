/*
 * Exercises the channels category against Backend. inquire opens the category, checks the
 * subscription tile, opens its inquiry screen and submits a number. payBein continues to the pay
 * screen, pays, and checks the recorded transaction, the debit and the receipt lines. The signal
 * test takes a card number through validation, the priced confirmation dialog and the payment, and
 * ends on the home screen.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Channels: a beIN Sport subscription (inquiry, payment, receipt) and sending a signal to a card
 * (priced enquiry, confirmation, payment), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
    }

    private ChannelCategory category() {
        return Robolectric.buildActivity(ChannelCategory.class, BillsHost.fromHome(ChannelCategory.class)).setup().get();
    }

    private BeinSportInquiry inquire(String number) {
        ChannelCategory category = category();
        // The tile must be visible under the privileges granted in setUp before the test clicks
        // it.
        assertEquals(View.VISIBLE, category.beinSportLayout.getVisibility());
        category.beinSportLayout.performClick();
        BeinSportInquiry inquiry = BillsHost.next(category, BeinSportInquiry.class);
        assertEquals(inquiry.getString(R.string.beinSport), inquiry.titleBar.getText().toString());
        inquiry.PhoneNumInquiry.setText(number);
        inquiry.btnInquiryBein.performClick();
        return inquiry;
    }

    private void payBein(String number, String amount, String customer) {
        double before = Backend.balance("1001");
        BeinSportInquiry inquiry = inquire(number);
        BeinSportPay pay = BillsHost.await(inquiry, BeinSportPay.class);
        // The latest toast is the assertion's message, so a failed inquiry reports the screen's
        // own error text rather than a bare null.
        assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
        assertEquals(amount, pay.billAmountView.getText().toString());
        assertEquals(customer, pay.userNameView.getText().toString());
        pay.payButton.performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast(), BillsHost.await(pay, Result.class));
        State.Txn txn = AppHost.lastTransaction();
        assertEquals(number, txn.number);
        assertEquals("127", txn.serviceId);
        // The debit is checked against pay.totalAmount and not against the bill amount shown on
        // screen.
        assertEquals(before - Double.parseDouble(pay.totalAmount), Backend.balance("1001"), 0.001);
        // The operation number the backend assigned must appear on the receipt, which ties the
        // printout to this payment.
        assertTrue(BillsHost.printed().contains(" رقم العملية : " + txn.operationNumber));
        // the service's name as the transaction type, under the title
        assertTrue(BillsHost.printed().contains("         beIN Sport"));
    }

    @Test
    public void beinSubscriptionsArePaidAndPrinted() {
        payBein("BEIN-5551", "350", "Hossam Reda");
        payBein("BEIN-5552", "420", "Walid Amin");
    }

    @Test
    public void unknownOrEmptyBeinNumberStaysOnTheInquiry() {
        // An empty number is refused on the screen with the fill-all message. An unknown number is
        // sent but brings no pay screen, and the backend's reply becomes the toast.
        BeinSportInquiry empty = inquire("");
        assertEquals(empty.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        BeinSportInquiry unknown = inquire("55500000");
        assertNull(BillsHost.await(unknown, BeinSportPay.class));
        assertEquals("No bills for 55500000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signalIsPricedConfirmedAndPaid() {
        double before = Backend.balance("1001");
        ChannelCategory category = category();
        assertEquals(View.VISIBLE, category.sendSignalLayout.getVisibility());
        category.sendSignalLayout.performClick();
        SendSignal signal = BillsHost.next(category, SendSignal.class);
        // Sending with no card number first shows the validation toast. The same screen is then
        // used again with a number.
        signal.enquirySendButton.performClick();
        assertEquals(signal.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        signal.cardNumberInput.setText("7501234");
        signal.enquirySendButton.performClick();
        AppHost.until(() -> signal.dialog != null && signal.dialog.isShowing());
        // The enquiry prices the signal at 25 with a total of 26, and after confirmation the
        // balance falls by 26.
        assertEquals("25", signal.bill);
        assertEquals("26", signal.totalCost);
        signal.yesButton.performClick();
        // A paid signal returns to Home2, while the subscription ends on Result.
        assertEquals(Home2.class.getName(), AppHost.started(signal).getComponent().getClassName());
        State.Txn txn = AppHost.lastTransaction();
        assertEquals("7501234", txn.number);
        assertEquals("216", txn.serviceId);
        assertEquals(before - 26, Backend.balance("1001"), 0.001);
    }
}
