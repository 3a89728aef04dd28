package app.payment.internet.updown;

import android.util.Log;

import c.a.b.u;
import c.a.b.v;
import c.a.b.w;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep3;
import com.drarevel.mazaya.R;

/**
 * Handles a failed step 3 request: dismisses the dialog shown on submit and reports the error.
 */
public class UpDownStep3ErrorHandler implements c.a.b.s.a_2 {
    public final UpDownStep3 activity;

    public UpDownStep3ErrorHandler(UpDownStep3 step3) {
        activity = step3;
    }

    @Override
    public void a(w error) {
        activity.helper.dialog.dismiss();
        Log.e("** err step3", error.toString());
        // Exact class match: v gives the no-connection text, u the retry text, anything else the
        // generic one.
        if (error.getClass().equals(v.class)) {
            c.a.a.a.a_2.a(activity, R.string.notConnect, activity, 1);
        } else if (error.getClass().equals(u.class)) {
            c.a.a.a.a_2.a(activity, R.string.err_try, activity, 1);
        } else
            c.a.a.a.a_2.a(activity, R.string.try_again, activity, 1);
    }
}
