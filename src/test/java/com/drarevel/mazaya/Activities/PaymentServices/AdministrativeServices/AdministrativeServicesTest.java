/*
 * Drives the administrative services activity under Robolectric, from its menu through each form
 * to the Backend ledger and the built-in printer's recorded lines. setUp starts the app host,
 * signs in, grants privileges and empties the printer's record. The helpers run in a fixed order:
 * menu opens the activity, the form's button sends the inquiry, quote waits for and checks the
 * cost dialog, and payAndPrint sends the payment and waits for the receipt before it returns the
 * last transaction. Cases are tables looped inside one test, with a fresh activity for each row.
 */
package com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.dal.loader.DexLoader;
import app.printing.BirthCertificateFragment;
import app.printing.CommercialRegExtractFragment;
import app.printing.NationalIdFragment;
import app.printing.PassportFragment;

import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Certificates and documents: the menu's entries by privilege, and the shapes its forms take (a
 * form priced as it is; the ID card priced by the kind chosen; a form that ends on the Result
 * screen), each through the costs the stand-in quotes, the payment it records and the built-in
 * printer's receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class AdministrativeServicesTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
        // The printer's record is emptied so that a receipt line checked later cannot come from an
        // earlier test.
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
    }

    /** The activity as the services tab opens it, its menu shown. */
    private static AdministrativeServices menu() {
        // BillsHost.fromHome supplies the launch intent as the home screen would build it. setup
        // runs the activity through create, start and resume.
        AdministrativeServices a = Robolectric.buildActivity(AdministrativeServices.class,
                BillsHost.fromHome(AdministrativeServices.class)).setup().get();
        // The test waits for the menu fragment to be resumed, so its layouts are in place before
        // any test reads or clicks them.
        AppHost.until(() -> a.mainFragment.isResumed());
        return a;
    }

    /** Waits for the cost dialog the form's inquiry opens; checks the bill and total it shows. */
    private static Dialog quote(String bill, String total) {
        // A dialog counts as the cost dialog only once it is showing and holds the passport_send
        // button, so an earlier dialog without that button is not mistaken for the quote.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.passport_send) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // Bill and total are compared as text, so "30" would not match "30.0".
        assertEquals(bill, ((TextView) d.findViewById(R.id.passport_bill)).getText().toString());
        assertEquals(total, ((TextView) d.findViewById(R.id.passport_totalCost)).getText().toString());
        return d;
    }

    /** Sends the payment from the cost dialog and waits for the receipt with the total. */
    private static State.Txn payAndPrint(Dialog quote, String total) {
        // The record is cleared again so the wait below matches only this payment's receipt, not
        // the one from an earlier row of the same test.
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
        quote.findViewById(R.id.passport_send).performClick();
        // The transaction is read only after the receipt shows this total, so it is taken once
        // this payment's print has finished.
        AppHost.until(() -> BillsHost.printed().contains(" تكلفة الخدمة : " + total));
        // Resetting the dialog record lets the next row's quote wait for its own cost dialog and
        // not find this one.
        ShadowDialog.reset();
        return AppHost.lastTransaction();
    }

    @Test
    public void menuShowsTheGrantedEntriesOnly() {
        // Each entry is a service id followed by true or false. 18 and 21 are granted and their
        // layouts show, 13 is refused, and the grants for 17 and 24 leave all seven checked
        // layouts hidden.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_privilage", 0).edit()
                .putStringSet("arr_priviliage", Set.of("18true", "21true", "13false", "17true", "24true")).commit();
        AdministrativeServices a = menu();
        assertEquals(View.VISIBLE, a.mainFragment.firstBirthLayout.getVisibility());
        assertEquals(View.VISIBLE, a.mainFragment.nationalIdLayout.getVisibility());
        for (View hidden : new View[]{a.mainFragment.deathLayout, a.mainFragment.passportLayout,
                a.mainFragment.statementLayout, a.mainFragment.marriageLayout, a.mainFragment.divorceLayout,
                a.mainFragment.commercialRegisterLayout, a.mainFragment.nationalIdDevelopmentLayout}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
    }

    @Test
    public void firstBirthCertificateIsQuotedPaidAndPrinted() {
        // {customer, national number, phone}
        String[][] cases = {
            {"Youssef Adel", "30201011234567", "01001234000"},
            {"Laila Samir", "30305051234567", "01229876000"},
        };
        // Each row opens a fresh activity and reads the balance anew, so the debit is checked per
        // payment and not summed across rows.
        for (String[] c : cases) {
            double before = Backend.balance("1001");
            AdministrativeServices a = menu();
            a.findViewById(R.id.first_birth_certificate).performClick();
            BirthCertificateFragment form = a.historyFragment;
            AppHost.until(() -> form.isResumed());
            form.clientNameField.setText(c[0]);
            form.nationalIdField.setText(c[1]);
            form.dateField.setText("1/1/2002");
            form.motherNameField.setText("Hoda");
            form.govField.setText("Cairo");
            form.clientNumField.setText(c[2]);
            form.payButton.performClick();

            // The bill is 30 and the total 35, and the account is debited by the total: a balance
            // B becomes B - 35.
            State.Txn txn = payAndPrint(quote("30", "35"), "35");
            assertEquals("18", txn.serviceId);
            assertEquals(c[2], txn.number);
            assertEquals(c[0], txn.fields.get("CustomerName"));
            assertEquals(c[1], txn.fields.get("NationalNumber"));
            assertEquals(before - 35, Backend.balance("1001"), 0.001);
            assertTrue(BillsHost.printed().contains(" رقم التليفون : " + c[2]));
        }
    }

    @Test
    public void emptyFieldSendsNoInquiry() {
        AdministrativeServices a = menu();
        a.findViewById(R.id.first_birth_certificate).performClick();
        AppHost.until(() -> a.historyFragment.isResumed());
        a.historyFragment.clientNameField.setText("Youssef Adel");
        a.historyFragment.payButton.performClick();
        AppHost.until(() -> true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // The button is still clickable and no dialog exists, which shows the check stopped the
        // flow before any inquiry was sent.
        assertTrue(a.historyFragment.payButton.isClickable());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nationalIdCardIsPricedByTheKindChosen() {
        // {spinner position (0 ordinary, 1 urgent), price, total}
        String[][] cases = {{"0", "25", "30"}, {"1", "75", "80"}};
        for (String[] c : cases) {
            double before = Backend.balance("1001");
            AdministrativeServices a = menu();
            a.findViewById(R.id.National_ID_card).performClick();
            NationalIdFragment form = a.reviewFragment;
            AppHost.until(() -> form.isResumed());
            form.nameInput.setText("Karim Fathy");
            form.nationalIdInput.setText("29001011234567");
            form.clientNumInput.setText("01005556667");
            form.typeSpinner.setSelection(Integer.parseInt(c[0]));
            form.doneButton.performClick();

            // The kind chosen changes only the price: ordinary 25 gives a total of 30 and urgent
            // 75 gives 80, 5 over the price in both rows.
            State.Txn txn = payAndPrint(quote(c[1], c[2]), c[2]);
            assertEquals("21", txn.serviceId);
            // The spinner position itself, "0" or "1", is what the transaction stores as Type.
            assertEquals(c[0], txn.fields.get("Type"));
            // txn.amount holds the price without the extra, while the balance drops by the whole
            // total.
            assertEquals(Double.parseDouble(c[1]), txn.amount, 0.001);
            assertEquals(before - Double.parseDouble(c[2]), Backend.balance("1001"), 0.001);
        }
    }

    @Test
    public void passportIsPaidPrintedAndEndsOnTheResult() {
        // {office position (0 Cairo, 1 Alexandria), customer}
        String[][] cases = {{"0", "Omar Hany"}, {"1", "Salma Reda"}};
        for (String[] c : cases) {
            AdministrativeServices a = menu();
            a.findViewById(R.id.passport).performClick();
            PassportFragment form = a.introFragment;
            AppHost.until(() -> form.isResumed());
            form.nameInput.setText(c[1]);
            form.nationalIdInput.setText("29507071234567");
            form.professionInput.setText("Engineer");
            form.citySpinner.setSelection(Integer.parseInt(c[0]));
            form.doneButton.performClick();

            State.Txn txn = payAndPrint(quote("150", "160"), "160");
            assertEquals("11", txn.serviceId);
            // The office's spinner position is stored under the field name PassportTybe.
            assertEquals(c[0], txn.fields.get("PassportTybe"));
            assertEquals(c[1], txn.fields.get("CustomerName"));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(Result.class.getName(), next.getComponent().getClassName());
            // The Result intent carries keyR 13 whichever office was chosen.
            assertEquals("13", next.getStringExtra("keyR"));
        }
    }

    @Test
    public void commercialRegisterExtractPrintsTheCustomerServiceLines() {
        // The company phone stored here is what the receipt prints reversed, as the later check
        // for 4321007220 expects.
        RuntimeEnvironment.getApplication().getSharedPreferences("companyData", 0).edit()
                .putString("Phone", "0227001234").commit();
        AdministrativeServices a = menu();
        a.findViewById(R.id.Commercial_Register_Extractor).performClick();
        CommercialRegExtractFragment form = a.confirmFragment;
        AppHost.until(() -> form.isResumed());
        form.commRegNoInput.setText("45521");
        form.officeRegistryInput.setText("Giza");
        form.addressInput.setText("12 Nile St");
        form.nameInput.setText("Mona Kamel");
        form.nationalIdInput.setText("28803031234567");
        form.activityInput.setText("Trade");
        form.governorateInput.setText("Giza");
        form.doneButton.performClick();

        State.Txn txn = payAndPrint(quote("60", "68"), "68");
        assertEquals("12", txn.serviceId);
        // the customer-service number and the site, each printed reversed
        assertTrue(BillsHost.printed().contains("4321007220"));
        assertTrue(BillsHost.printed().contains("elpmaxe.etis-ecivres.www"));
        // Like the passport, this form moves on to Result after the print.
        assertEquals(Result.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
