/*
 * Walks the speed change across four screens. openStep1 starts from InternetBillsCategories.
 * choose enters the line code and number, taps the first promotion card on step 2 and sets spinner
 * positions on step 3, and pay opens PayUpDown and pays. The helpers next, type, text and printed
 * come from InternetBillsTest, and setUp also reuses its privilege grant before any screen is
 * built. The tests check prices, totals, the recorded transaction and the receipt, then the
 * refusals for an unknown line, no duration, no server and too little balance.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet;

import static com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.InternetBillsTest.next;
import static com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.InternetBillsTest.printed;
import static com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.InternetBillsTest.text;
import static com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.InternetBillsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep1;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep2;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep3;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapters.PromotionAdapter;
import backend.Backend;

/** Speed up or down (Volley): line, promotion, speed/limit/duration, price, payment, receipt. */
@RunWith(RobolectricTestRunner.class)
public class UpDownTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        InternetBillsTest.grantPrivileges();
    }

    private UpDownStep1 openStep1() {
        InternetBillsCategories categories = Robolectric.buildActivity(InternetBillsCategories.class).setup().get();
        categories.findViewById(R.id.linUpDown).performClick();
        return next(categories, UpDownStep1.class);
    }

    /** Steps 1 to 3 for a line, the promotion shown and the choices at these spinner positions. */
    private UpDownStep3 choose(String code, String number, int speed, int limit, int months) {
        UpDownStep1 step1 = openStep1();
        type(step1, R.id.govern_codeUp, code);
        type(step1, R.id.tel_numUp, number);
        step1.findViewById(R.id.show_resUp).performClick();
        UpDownStep2 step2 = next(step1, UpDownStep2.class);
        RecyclerView list = step2.findViewById(R.id.recyclePremotion);
        // The list is measured and laid out at 480 by 800 so that a view holder exists for
        // position 0 before its card is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ((PromotionAdapter.PromotionHolder) list.findViewHolderForAdapterPosition(0)).promotionCard.performClick();
        UpDownStep3 step3 = next(step2, UpDownStep3.class);
        ((Spinner) step3.findViewById(R.id.spiner_speed)).setSelection(speed);
        ((Spinner) step3.findViewById(R.id.spiner_limit)).setSelection(limit);
        ((Spinner) step3.findViewById(R.id.spiner_duration)).setSelection(months);
        return step3;
    }

    private PayUpDown pay(UpDownStep3 step3) {
        // details_step opens PayUpDown, and the pay click must start Result.
        step3.findViewById(R.id.details_step).performClick();
        PayUpDown pay = next(step3, PayUpDown.class);
        pay.findViewById(R.id.payUpDown).performClick();
        assertEquals(Result.class.getName(), AppHost.started(pay).getComponent().getClassName());
        return pay;
    }

    @Test
    public void speedChangesArePricedPaidAndPrinted() {
        double before = Backend.balance("1001");
        PayUpDown pay = pay(choose("050", "2223344", 1, 1, 1));
        // 30 Mb (100) + 140 GB (50) for one month, and the commission of 3
        assertEquals("150", text(pay, R.id.bill_amount));
        assertEquals("153", text(pay, R.id.total_amount));
        // The client name checked here is the one the backend holds for this line.
        assertEquals("Heba Lotfy", text(pay, R.id.client_name));
        // The service id 34 is recorded, with the number stored as code and line joined,
        // 0502223344.
        assertEquals("34", AppHost.lastTransaction().serviceId);
        assertEquals("0502223344", AppHost.lastTransaction().number);
        // The balance falls by the full total of 153, commission included.
        assertEquals(before - 153, Backend.balance("1001"), 0.001);
        // The receipt writes the number with a dash between code and line.
        assertTrue(printed().contains(" رقم التليفون : 050-2223344"));

        // 30 Mb (100) + 250 GB (90) for one month
        pay = pay(choose("040", "3332211", 1, 2, 1));
        assertEquals("193", text(pay, R.id.total_amount));
        // The recorded amount is the bill of 190, without the commission of 3 that the total of
        // 193 adds.
        assertEquals(190, AppHost.lastTransaction().amount, 0.001);
        assertTrue(printed().contains(" اجمالي التكلفة : 193"));
    }

    @Test
    public void unknownLineNoChoiceNoConnectionOrTooLittleCreditPaysNothing() throws Exception {
        UpDownStep1 step1 = openStep1();
        type(step1, R.id.govern_codeUp, "099");
        type(step1, R.id.tel_numUp, "1234567");
        step1.findViewById(R.id.show_resUp).performClick();
        // An unknown code and number leave step 1 with a toast and start no next screen.
        AppHost.until(() -> "No line for 099-1234567".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(step1).getNextStartedActivity());

        int txns = Backend.transactions("1001").size();
        // Duration position 0 makes details_step refuse with NoSelectedDuration.
        UpDownStep3 step3 = choose("050", "2223344", 1, 1, 0);
        step3.findViewById(R.id.details_step).performClick();
        assertEquals(step3.getString(R.string.NoSelectedDuration), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step3).getNextStartedActivity());

        step3 = choose("050", "2223344", 1, 1, 1);
        step3.findViewById(R.id.details_step).performClick();
        PayUpDown pay = next(step3, PayUpDown.class);
        // The server is taken down only after PayUpDown opens, so the failure hits the pay request
        // itself. Backend.start brings it back for the next attempt.
        AppHost.serverDown();
        pay.findViewById(R.id.payUpDown).performClick();
        AppHost.until(() -> pay.getString(R.string.try_again).equals(ShadowToast.getTextOfLatestToast()));
        Backend.start();
        assertTrue(pay.payButton.isClickable());

        // A balance of 5 is below the total of 153, so the pay request is refused and the button
        // becomes clickable again.
        Backend.state().agent("1001").balance = 5;
        pay.findViewById(R.id.payUpDown).performClick();
        AppHost.until(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.payButton.isClickable());
        // None of the failed attempts recorded a transaction.
        assertEquals(txns, Backend.transactions("1001").size());
    }
}
