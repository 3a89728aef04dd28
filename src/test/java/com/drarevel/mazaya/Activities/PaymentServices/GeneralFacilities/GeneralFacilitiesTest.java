/*
 * Drives the general-facilities bill flow under Robolectric, from a category card to the companies
 * list, then the first company's enquiry, then the pay screen. enquire walks that chain and
 * returns whatever pay screen the enquiry starts. payAndPrint then pays and checks the recorded
 * transaction, the agent's balance and the receipt text. setUp signs in and grants privileges
 * before every test. The balance test alone edits the backend agent's balance and puts it back.
 */
package com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ElectAdapter;

import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.AppHost;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * General facilities: the category (cards by privilege), the company list of a bill type, the
 * account enquiry, the payment and the built-in printer's receipt, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralFacilitiesTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
    }

    /** Category card, first company of its list, enquiry of the number: the screen it leads to. */
    private Activity enquire(int card, String number, String meterReading) {
        GeneralFacilitesCategory category = Robolectric.buildActivity(GeneralFacilitesCategory.class,
                BillsHost.fromHome(GeneralFacilitesCategory.class)).setup().get();
        // The card is checked as visible before the click, so a hidden card fails here rather than
        // with a silent click.
        assertEquals(View.VISIBLE, category.findViewById(card).getVisibility());
        category.findViewById(card).performClick();
        GeneralFacilitiesCompanies companies = BillsHost.next(category, GeneralFacilitiesCompanies.class);
        // The adapter may not be attached when the screen is first built, so the test polls until
        // it is.
        AppHost.until(() -> companies.companiesRecycler.getAdapter() != null);
        RecyclerView list = companies.companiesRecycler;
        // A RecyclerView binds no rows until it is measured and laid out; without these calls
        // findViewHolderForAdapterPosition(0) returns null and the cast fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((ElectAdapter.ElectHolder) list.findViewHolderForAdapterPosition(0)).cardLayout.performClick();
        GeneralFacilitiesEnquiry enquiry = BillsHost.next(companies, GeneralFacilitiesEnquiry.class);
        enquiry.accountNumberInput.setText(number);
        // Only the gas case passes a reading, so the field stays untouched for the other bill
        // types.
        if (meterReading != null) {
            enquiry.meterReadingInput.setText(meterReading);
        }
        enquiry.enquiryButton.performClick();
        // Returns null when the enquiry starts no pay screen, which the unknown-account test
        // asserts.
        return BillsHost.await(enquiry, GeneralFacilitiesPay.class);
    }

    private void payAndPrint(int card, String number, String meterReading, String amount, String company) {
        // Read before the flow so the drop can be checked against pay.totalCost rather than the
        // displayed amount.
        double before = Backend.balance("1001");
        GeneralFacilitiesPay pay = (GeneralFacilitiesPay) enquire(card, number, meterReading);
        assertEquals(amount, pay.amountView.getText().toString());
        assertEquals(View.VISIBLE, pay.payButton.getVisibility());
        pay.payButton.performClick();
        Result result = BillsHost.await(pay, Result.class);
        assertTrue(result != null);
        State.Txn txn = AppHost.lastTransaction();
        assertEquals(number, txn.number);
        assertEquals(company, txn.fields.get("CPRID"));
        // The 0.001 tolerance absorbs double rounding, since totalCost is parsed from text.
        assertEquals(before - Double.parseDouble(pay.totalCost), Backend.balance("1001"), 0.001);
        assertTrue(BillsHost.printed(), BillsHost.printed().contains("الرقم  : " + number));
        assertTrue(BillsHost.printed().contains(" رقم العملية : " + txn.operationNumber));
    }

    @Test
    public void electricityBillIsPaidAndPrinted() {
        payAndPrint(com.drarevel.mazaya.R.id.electricityBills, "12345678", null, "321.75", "130");
    }

    @Test
    public void gasBillCarriesTheMeterReading() {
        payAndPrint(com.drarevel.mazaya.R.id.gasBills, "11223344", "5521", "88", "142");
        State.Txn txn = AppHost.lastTransaction();
        // The reading 5521 typed on the enquiry comes back in the transaction's CustomerPhone
        // field.
        assertEquals("5521", txn.fields.get("CustomerPhone"));
    }

    @Test
    public void unknownAccountStaysOnTheEnquiry() {
        Activity next = enquire(com.drarevel.mazaya.R.id.waterBills, "99999999", null);
        assertNull(next);
        assertEquals("No bills for 99999999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billAboveTheBalanceCannotBePaid() {
        State.Agent agent = Backend.state().agent("1001");
        double balance = agent.balance;
        // A balance of 50 sits below the 64.3 bill, which is what must leave the pay button GONE.
        agent.balance = 50;
        try {
            GeneralFacilitiesPay pay = (GeneralFacilitiesPay) enquire(com.drarevel.mazaya.R.id.waterBills,
                    "87654321", null);
            assertEquals("64.3", pay.amountView.getText().toString());
            assertEquals(View.GONE, pay.payButton.getVisibility());
        } finally {
            // Restored in finally because the agent object is live backend state; a failed
            // assertion would otherwise leave it at 50.
            agent.balance = balance;
        }
    }
}
