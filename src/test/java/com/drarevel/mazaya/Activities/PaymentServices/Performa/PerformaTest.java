/*
 * Tests the proforma flow under Robolectric. The inquiry takes a governorate and phone and finds
 * the pending proforma, and the pay screen pays it and prints a receipt. inquiry fills both fields
 * and clicks. pay follows through to the result screen, checking the transaction's number,
 * governorate and proforma number and the balance drop. One test sends the started intent through
 * a Parcel before building the pay screen, and the last checks that an empty governorate or
 * unknown phone never reaches it.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Performa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Proforma: the pending proforma of a phone in a governorate, its payment and the built-in
 * printer's receipt, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformaTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
    }

    private PerformaInquiry inquiry(String gov, String phone) {
        PerformaInquiry inquiry = Robolectric.buildActivity(PerformaInquiry.class,
                BillsHost.fromHome(PerformaInquiry.class)).setup().get();
        inquiry.gov.setText(gov);
        inquiry.phone.setText(phone);
        inquiry.enquiry.performClick();
        return inquiry;
    }

    private void pay(String gov, String phone, String amount, String performaNumber) {
        double before = Backend.balance("1001");
        PerformaInquiry inquiry = inquiry(gov, phone);
        PerformaPay pay = BillsHost.await(inquiry, PerformaPay.class);
        assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
        assertEquals(phone, pay.phone.getText().toString());
        // For example, Cairo's 0225557777 must show 520 and be recorded with proforma PF-3301.
        assertEquals(amount, pay.amount.getText().toString());
        pay.payButton.performClick();
        assertNotNull(BillsHost.await(pay, Result.class));
        State.Txn txn = AppHost.lastTransaction();
        assertEquals(phone, txn.number);
        assertEquals(gov, txn.gov);
        assertEquals(performaNumber, txn.fields.get("PerformaNumber"));
        // The balance falls by the pay screen's totalOrginValue, compared with a 0.001 tolerance
        // for double rounding.
        assertEquals(before - Double.parseDouble(pay.totalOrginValue), Backend.balance("1001"), 0.001);
        assertTrue(BillsHost.printed().contains(" قيمة الفاتورة : " + amount));
        assertTrue(BillsHost.printed().contains("رقم التليفون : " + phone));
    }

    @Test
    public void proformasArePaidAndPrinted() {
        pay("Cairo", "0225557777", "520", "PF-3301");
        pay("Giza", "0226668888", "310", "PF-3302");
    }

    /** On a device the invoice reaches the pay screen written to a Parcel and read back. */
    @Test
    public void theInvoiceReachesThePayScreenThroughAParcel() {
        // started returns the intent the inquiry launched, here the one carrying the Cairo invoice
        // of 520.
        Intent sent = AppHost.started(inquiry("Cairo", "0225557777"));
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0 or the read would find no
        // data.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // The extras hold app classes, so unparcelling them needs the app's class loader.
        delivered.setExtrasClassLoader(PerformaPay.class.getClassLoader());
        PerformaPay pay = Robolectric.buildActivity(PerformaPay.class, delivered).setup().get();
        assertEquals("520", pay.amount.getText().toString());
    }

    @Test
    public void emptyGovernorateOrUnknownPhoneStaysOnTheInquiry() {
        PerformaInquiry empty = inquiry("", "0225557777");
        assertEquals(empty.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // peek consumes nothing, and null shows that no screen was started for the empty
        // governorate.
        assertNull(shadowOf(empty).peekNextStartedActivity());
        PerformaInquiry unknown = inquiry("Cairo", "0229999999");
        assertNull(BillsHost.await(unknown, PerformaPay.class));
        assertEquals("No proforma for 0229999999", ShadowToast.getTextOfLatestToast());
    }
}
