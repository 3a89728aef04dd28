package app.payment.internet.updown;

import android.util.Log;

import c.a.b.u;
import c.a.b.v;
import c.a.b.w;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep2;
import com.drarevel.mazaya.R;

/**
 * Handles a failed step 2 request; unlike step 1 it has no button to re-enable.
 */
public class UpDownStep2ErrorHandler implements c.a.b.s.a_2 {
    public final UpDownStep2 activity;

    public UpDownStep2ErrorHandler(UpDownStep2 step2) {
        activity = step2;
    }

    @Override
    public void a(w error) {
        activity.progressDialog.dialog.dismiss();
        Log.e("** err step2", error.toString());
        // getClass().equals matches the exact class only, so subclasses of v or u fall through to
        // the generic message.
        if (error.getClass().equals(v.class)) {
            c.a.a.a.a_2.a(activity, R.string.notConnect, activity, 1);
        } else if (error.getClass().equals(u.class)) {
            c.a.a.a.a_2.a(activity, R.string.err_try, activity, 1);
        } else
            c.a.a.a.a_2.a(activity, R.string.try_again, activity, 1);
    }
}
