/*
 * Runs the tuition payment flows under Robolectric, from the tuition menu down to the printed
 * receipt. Each case builds a fresh menu from BillsHost.fromHome's intent, clicks a category,
 * fills a national id and enquires. BillsHost.await then gives the payment screen, or null when
 * there is no bill. After paying, the test compares the last transaction, the balance of account
 * 1001 and BillsHost.printed's text. The exhaustion and university flows pick their fee or
 * university from a RecyclerView row, which has to be measured and laid out before its holders
 * exist.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ElectAdapter;
import app.adapters.ElectAdapter2;
import backend.Backend;
import backend.State;

import com.drarevel.mazaya.Activities.PaymentServices.BillsHost;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dal.loader.DexLoader;

/**
 * Tuition: school and exam fees (PayExpenses), the other schools' fees (PayExpenses2), exhaustion
 * and absence fees, and university expenses, from the tuition menu to the printed receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class TuitionExpensesTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        BillsHost.grantPrivileges();
        // The printer singleton's record is cleared so the contains checks on BillsHost.printed
        // cannot match receipts left by earlier tests.
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
    }

    /** Opens the tuition menu as the services tab does and taps one of its categories. */
    private static CategoryTuitionExpenses menu() {
        // Each call builds a new menu activity, so every loop case starts from a fresh screen.
        return Robolectric.buildActivity(CategoryTuitionExpenses.class,
                BillsHost.fromHome(CategoryTuitionExpenses.class)).setup().get();
    }

    private static InquiryExpenses inquire(LinearLayout category, CategoryTuitionExpenses menu, String id) {
        // The category must be visible, since performClick would fire on a hidden view too; the
        // helper returns right after the click, and callers wait for the answer.
        assertEquals(View.VISIBLE, category.getVisibility());
        category.performClick();
        InquiryExpenses inquiry = BillsHost.next(menu, InquiryExpenses.class);
        inquiry.nationalID.setText(id);
        inquiry.show_details_inqExpenses.performClick();
        return inquiry;
    }

    /** Waits for the list, lays it out and gives the row at the position. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The condition waits for an adapter; a RecyclerView only creates view holders during
        // layout, so without the exact 1080x1920 measure and layout
        // findViewHolderForAdapterPosition would return null.
        AppHost.until(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Both category lists must hold exactly two entries, so positions 0 and 1 are the only
        // rows the tests use.
        assertEquals(2, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void schoolAndExamFeesArePaidAndPrinted() {
        // {service id, national id, bill, total}
        String[][] cases = {{"217", "30101011234567", "250", "253"}, {"258", "30205051234567", "180", "183"}};
        // Service 217 goes through the ministry category and 258 through the exam-fee category; in
        // both the total is the bill plus 3, so 250 becomes 253.
        for (String[] c : cases) {
            double before = Backend.balance("1001");
            CategoryTuitionExpenses menu = menu();
            InquiryExpenses inquiry = inquire(c[0].equals("217") ? menu.theMinistryofEducation : menu.examFee, menu, c[1]);
            PayExpenses pay = BillsHost.await(inquiry, PayExpenses.class);
            // The latest toast is the assertion's message, so a missing payment screen reports the
            // backend's reason.
            assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
            assertEquals(c[2], pay.amount.getText().toString());
            assertEquals(c[3], pay.total.getText().toString());
            pay.payExpenses.performClick();
            // BillsHost.paid gives the intent whose keyR carries the service id, the extra that
            // Result uses to pick its message.
            assertEquals(c[0], BillsHost.paid(pay).getStringExtra("keyR"));
            State.Txn txn = AppHost.lastTransaction();
            assertEquals(c[0], txn.serviceId);
            assertEquals(c[1], txn.number);
            // The balance must fall by the total, not the bill: 253 in the first case.
            assertEquals(before - Double.parseDouble(c[3]), Backend.balance("1001"), 0.001);
            String printed = BillsHost.printed();
            assertTrue(printed, printed.contains("الرقم القومي : " + c[1]));
            // The receipt must name the invoice id of the same transaction.
            assertTrue(printed, printed.contains("عملية دفع فورية ناجحة برقم " + txn.invoiceId));
        }
    }

    @Test
    public void otherSchoolFeesGoThroughTheSecondPaymentScreen() {
        // {national id, bill, total}: teachers' enrollment (360), Orman schools (370)
        String[][] cases = {{"28507071234567", "120", "123"}, {"31106061234567", "95.5", "98.5"}};
        // Both cases use the second payment screen, whose views have other names; the total is
        // again the bill plus 3, so 95.5 becomes 98.5.
        for (String[] c : cases) {
            CategoryTuitionExpenses menu = menu();
            // An id starting with 285 picks the teachers' enrollment category; any other id picks
            // ormanExpenses.
            InquiryExpenses inquiry = inquire(c[0].startsWith("285") ? menu.Fee_enrollment_teachers : menu.ormanExpenses, menu, c[0]);
            PayExpenses2 pay = BillsHost.await(inquiry, PayExpenses2.class);
            assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
            assertEquals(c[1], pay.amountView.getText().toString());
            assertEquals(c[2], pay.totalView.getText().toString());
            pay.payButton.performClick();
            BillsHost.paid(pay);
            State.Txn txn = AppHost.lastTransaction();
            assertEquals(c[0], txn.number);
            // AmountInServiceProvider holds the bill as text, not the total: "120", not "123".
            assertEquals(c[1], txn.fields.get("AmountInServiceProvider"));
            String printed = BillsHost.printed();
            assertTrue(printed, printed.contains(" اجمالي التكلفة : " + c[2]));
            assertTrue(printed, printed.contains(" رقم العملية : " + txn.operationNumber));
        }
    }

    @Test
    public void aShortEmptyOrUnknownNationalIdStaysOnTheInquiry() {
        int count = Backend.transactions("1001").size();
        CategoryTuitionExpenses menu = menu();
        // The three bad ids run in order, each on a new inquiry screen; an empty id gives the
        // empty-fields toast.
        InquiryExpenses empty = inquire(menu.theMinistryofEducation, menu, "");
        assertEquals(empty.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // Thirteen digits, one short of fourteen, gives the num_14 toast.
        InquiryExpenses shortId = inquire(menu.theMinistryofEducation, menu, "3010101123456");
        assertEquals(shortId.getString(R.string.num_14), ShadowToast.getTextOfLatestToast());
        InquiryExpenses unknown = inquire(menu.theMinistryofEducation, menu, "29999999999999");
        // A well-formed id with no bill opens no payment screen; the toast names the id, the
        // details button remains clickable, and the transaction count is unchanged.
        assertNull(BillsHost.await(unknown, PayExpenses.class));
        assertEquals("No bills for 29999999999999", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.show_details_inqExpenses.isClickable());
        assertEquals(count, Backend.transactions("1001").size());
    }

    private static ExhaustionAbsenceInquiry exhaustion(int position, String title) {
        // Opens the exhaustion-and-absence list from a fresh menu, clicks the card at the given
        // row and checks that the inquiry's title is the fee chosen.
        CategoryTuitionExpenses menu = menu();
        menu.exhaustionAbsence.performClick();
        ExhaustionAbsenceCategory category = BillsHost.next(menu, ExhaustionAbsenceCategory.class);
        ((ElectAdapter.ElectHolder) row(category.recyclerView, position)).cardLayout.performClick();
        ExhaustionAbsenceInquiry inquiry = BillsHost.next(category, ExhaustionAbsenceInquiry.class);
        assertEquals(title, inquiry.titleText.getText().toString());
        return inquiry;
    }

    @Test
    public void exhaustionAndAbsenceFeesArePaidUnderTheFeeChosen() {
        // a student's bill is not found under the other fee
        ExhaustionAbsenceInquiry other = exhaustion(1, "Absence fees");
        // The id that has a bill under the exhaustion fee is tried under absence fees first; it
        // must find nothing, and the toast names both the id and the fee.
        other.nationalIdEditText.setText("30909091234567");
        other.enquiryButton.performClick();
        assertNull(BillsHost.await(other, ExhaustionAbsencePayment.class));
        assertEquals("No bills for 30909091234567 at Absence fees", ShadowToast.getTextOfLatestToast());

        // {position, fee, national id, bill, total}
        String[][] cases = {{"0", "Exhaustion fees", "30909091234567", "75", "77"},
                {"1", "Absence fees", "31212121234567", "40", "42"}};
        // Both fees record service id 322, so only the title and the id tell them apart; the total
        // is the bill plus 2, so 75 becomes 77.
        for (String[] c : cases) {
            ExhaustionAbsenceInquiry inquiry = exhaustion(Integer.parseInt(c[0]), c[1]);
            inquiry.nationalIdEditText.setText(c[2]);
            inquiry.enquiryButton.performClick();
            ExhaustionAbsencePayment pay = BillsHost.await(inquiry, ExhaustionAbsencePayment.class);
            assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
            assertEquals(c[3], pay.amountText.getText().toString());
            assertEquals(c[4], pay.totalAmountText.getText().toString());
            pay.payButton.performClick();
            BillsHost.paid(pay);
            State.Txn txn = AppHost.lastTransaction();
            assertEquals("322", txn.serviceId);
            assertEquals(c[2], txn.number);
            String printed = BillsHost.printed();
            assertTrue(printed, printed.contains(" رقم العملية : " + txn.operationNumber));
        }
    }

    private static UniversityExpensesInquiry university(int position, String name) {
        // Same path as the exhaustion helper, through the university list, with the university's
        // name as the inquiry's title.
        CategoryTuitionExpenses menu = menu();
        menu.universityExpenses.performClick();
        UniversityExpensesCategory category = BillsHost.next(menu, UniversityExpensesCategory.class);
        ((ElectAdapter2.ElectViewHolder) row(category.recycleUniversity, position)).card.performClick();
        UniversityExpensesInquiry inquiry = BillsHost.next(category, UniversityExpensesInquiry.class);
        assertEquals(name, inquiry.titleView.getText().toString());
        return inquiry;
    }

    @Test
    public void universityExpensesArePaidAtTheUniversityChosen() {
        // An id billed at the position-0 university is refused at the position-1 one, and the
        // toast names that university.
        UniversityExpensesInquiry other = university(1, "Ain Shams University");
        other.nationalIdField.setText("30001011234567");
        other.enquiryButton.performClick();
        assertNull(BillsHost.await(other, UniversityExpensesPay.class));
        assertEquals("No bills for 30001011234567 at Ain Shams University", ShadowToast.getTextOfLatestToast());

        // {position, university id, name, national id, bill, total}
        String[][] cases = {{"0", "192", "Cairo University", "30001011234567", "350", "355"},
                {"1", "193", "Ain Shams University", "30102021234567", "420", "425"}};
        // Each case first enquires with the field empty, which must raise the empty-fields toast,
        // and only then fills the id.
        for (String[] c : cases) {
            UniversityExpensesInquiry inquiry = university(Integer.parseInt(c[0]), c[2]);
            inquiry.enquiryButton.performClick();
            assertEquals(inquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
            inquiry.nationalIdField.setText(c[3]);
            inquiry.enquiryButton.performClick();
            UniversityExpensesPay pay = BillsHost.await(inquiry, UniversityExpensesPay.class);
            assertNotNull(ShadowToast.getTextOfLatestToast(), pay);
            assertEquals(c[4], pay.amountView.getText().toString());
            assertEquals(c[5], pay.totalView.getText().toString());
            pay.payButton.performClick();
            BillsHost.paid(pay);
            State.Txn txn = AppHost.lastTransaction();
            // Both universities record service id 293; the chosen one travels in CPRID, 192 for
            // row 0 and 193 for row 1, and the total is the bill plus 5.
            assertEquals("293", txn.serviceId);
            assertEquals(c[1], txn.fields.get("CPRID"));
            String printed = BillsHost.printed();
            assertTrue(printed, printed.contains("الرقم القومي : " + c[3]));
            assertTrue(printed, printed.contains(" رقم العملية : " + txn.operationNumber));
        }
    }
}
