/*
 * Drives the company-invoice flow under Robolectric: setUp starts the app host, signs in and
 * grants the bill privileges, and openEnquiry goes from the bills category's company tile to
 * CompanyInvoiceEnquiry. The pay helper enquires a phone number, follows the found invoice into
 * CompanyInvoicesPay, checks the shown amount and customer, pays, and then checks the recorded
 * transaction, the debit on account 1001 and the printed receipt. The other tests check that an
 * empty or unknown number stays on the enquiry, and that a rejected token sends the user to Login.
 */
package com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.helpers.UserPrefs;

import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVikCategory;
import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Company invoices, opened from the mobile bills category: the enquiry of a phone number, the
 * payment and the built-in printer's receipt, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInvoicesTest {

    @Before
    public void setUp() {
        // Each test starts from a fresh host and sign-in with the bill privileges granted, so the
        // tests do not depend on one another's state.
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
    }

    private CompanyInvoiceEnquiry openEnquiry() {
        Intent intent = BillsHost.fromHome(WellaVikCategory.class);
        intent.putExtra("keyCheck", "false");
        WellaVikCategory category = Robolectric.buildActivity(WellaVikCategory.class, intent).setup().get();
        // The tile has to be visible before it is clicked; if it were hidden, the failure shows
        // here instead of later as a missing enquiry screen.
        assertEquals(View.VISIBLE, category.cardCompanyLayout.getVisibility());
        category.cardCompanyLayout.performClick();
        return BillsHost.next(category, CompanyInvoiceEnquiry.class);
    }

    private void pay(String phone, String amount, String customer) {
        // The balance is read before the enquiry so the final check can compare it with the total
        // cost; for example, a balance of 5000 and a totalCost of "1210" must leave 3790.
        double before = Backend.balance("1001");
        CompanyInvoiceEnquiry enquiry = openEnquiry();
        enquiry.phoneInput.setText(phone);
        enquiry.enquiryButton.performClick();
        CompanyInvoicesPay pay = BillsHost.await(enquiry, CompanyInvoicesPay.class);
        // The message is the latest toast, so a failed enquiry that never reaches the pay screen
        // reports what the app said.
        assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
        // The amount is compared as text, so "1200" must be shown without a decimal part.
        assertEquals(amount, pay.amountText.getText().toString());
        assertEquals(customer, pay.customerNameText.getText().toString());
        pay.payButton.performClick();
        assertNotNull(BillsHost.await(pay, Result.class));
        State.Txn txn = AppHost.lastTransaction();
        assertEquals(phone, txn.number);
        assertEquals("143", txn.serviceId);
        // The debit is the pay screen's totalCost, not the invoice amount, and the 0.001 tolerance
        // absorbs double rounding.
        assertEquals(before - Double.parseDouble(pay.totalCost), Backend.balance("1001"), 0.001);
        // The receipt must hold the printed label directly followed by this transaction's
        // operation number.
        assertTrue(BillsHost.printed().contains(" رقم العملية : " + txn.operationNumber));
    }

    @Test
    public void invoicesArePaidAndPrinted() {
        // The second call pays a different number after the first one, and it takes its own
        // balance snapshot.
        pay("01099887766", "1200", "Delta Trading Co.");
        pay("01088776655", "640", "Nile Logistics");
    }

    @Test
    public void unknownOrEmptyNumberStaysOnTheEnquiry() {
        CompanyInvoiceEnquiry enquiry = openEnquiry();
        // With the field empty, the tap must only toast, and it must start no activity.
        enquiry.enquiryButton.performClick();
        assertEquals(enquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(enquiry).peekNextStartedActivity());
        enquiry.phoneInput.setText("01000000001");
        enquiry.enquiryButton.performClick();
        // A well-formed but unknown number gets an answer, yet no pay screen may follow.
        assertNull(BillsHost.await(enquiry, CompanyInvoicesPay.class));
        assertEquals("No bills for 01000000001", ShadowToast.getTextOfLatestToast());
        // The button must be clickable again after the failed reply so the user can retry.
        assertTrue(enquiry.enquiryButton.isClickable());
    }

    @Test
    public void rejectedTokenSignsOut() {
        // Overwrites the token saved by setUp's sign-in, so the enquiry goes out with a token the
        // test expects to be refused.
        new UserPrefs(RuntimeEnvironment.getApplication()).setToken("stale-token");
        CompanyInvoiceEnquiry enquiry = openEnquiry();
        enquiry.phoneInput.setText("01099887766");
        enquiry.enquiryButton.performClick();
        assertEquals(Login.class.getName(), AppHost.started(enquiry).getComponent().getClassName());
        // The sign-out also clears the saved user, which leaves NO_USER.
        assertEquals(UserPrefs.NO_USER, new UserPrefs(enquiry).getUserId());
    }
}
