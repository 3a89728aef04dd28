package app.payment.internet.updown;

import android.util.Log;

import c.a.b.u;
import c.a.b.v;
import c.a.b.w;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;
import com.drarevel.mazaya.R;

/**
 * Error listener for the up/down payment request; the message is picked by the exact error class.
 */
public class UpDownPayErrorListener implements c.a.b.s.a_2 {

    private final PayUpDown payUpDown;

    public UpDownPayErrorListener(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    @Override
    public void a(final w error) {
        this.payUpDown.progressDialog.progressDialogBox.dismiss();
        Log.e("** err pay", error.toString());

        // Exact class match, so a subclass of v or u falls through to the generic message.
        if (error.getClass().equals(v.class)) {
            c.a.a.a.a_2.a(this.payUpDown, R.string.notConnect, this.payUpDown, 1);
        } else if (error.getClass().equals(u.class)) {
            c.a.a.a.a_2.a(this.payUpDown, R.string.err_try, this.payUpDown, 1);
        } else {
            c.a.a.a.a_2.a(this.payUpDown, R.string.try_again, this.payUpDown, 1);
        }
    }
}
