/*
 * Checks how the Result screen maps its keyR extra to a message and to the screen its exit button
 * opens. leave() builds Result from a given intent, compares the shown text, clicks exit and
 * returns the intent Result started; result() makes the base intent. Each case adds typeR in the
 * type its flow uses, a string or an int.
 */
package com.drarevel.mazaya.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsInquiry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result screen that the payment flows open: its message and where its button leads. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private static Intent leave(Intent intent, String text) {
        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
        assertEquals(text, result.res.getText().toString());
        result.exit.performClick();
        return shadowOf(result).getNextStartedActivity();
    }

    private static Intent result(String key) {
        return new Intent(RuntimeEnvironment.getApplication(), Result.class).putExtra("keyR", key);
    }

    @Test
    public void eachKeyShowsItsMessageAndLeadsBackToItsService() {
        // As the landline contract's printer handler opens it.
        Intent next = leave(result("78").putExtra("typeR", "تعاقد خط ارضي"), "تم الدفع بنجاح");
        assertEquals(NewLineLand.class.getName(), next.getComponent().getClassName());

        // Key 1 takes an int typeR and passes it on as the int extra key, 5 here.
        next = leave(result("1").putExtra("typeR", 5), "تم الشحن بنجاح");
        assertEquals(EvriZa.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("key", 0));

        // Key 4 passes a string typeR on as the title extra.
        next = leave(result("4").putExtra("typeR", "ADSL"), "تم دفع فاتورة الانترنت بنجاح");
        assertEquals(InternetBillsInquiry.class.getName(), next.getComponent().getClassName());
        assertEquals("ADSL", next.getStringExtra("title"));

        // A key it does not list (the top-up's "50"): the general message, and home.
        next = leave(result("50"), "تم الدفع بنجاح");
        assertEquals(Home2.class.getName(), next.getComponent().getClassName());
    }
}
