package app.payment.internet.updown;

import android.util.Log;

import c.a.b.u;
import c.a.b.v;
import c.a.b.w;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep1;
import com.drarevel.mazaya.R;

/**
 * Handles a failed inquiry request from step 1: closes the progress dialog, re-enables the result
 * button so the user can retry, and shows a message chosen by error class.
 */
public class UpDownStep1ErrorListener implements c.a.b.s.a_2 {
    public final UpDownStep1 activity;

    public UpDownStep1ErrorListener(UpDownStep1 step1) {
        activity = step1;
    }

    @Override
    public void a(w error) {
        activity.progressDialog.dialog.dismiss();
        // Without this the button stays unclickable after a failure, so no retry is possible.
        activity.showResultButton.setClickable(true);
        Log.e("** err inquiry", error.toString());
        // The message depends on the exact error class
        if (error.getClass().equals(v.class)) {
            c.a.a.a.a_2.a(activity, R.string.notConnect, activity, 1);
        } else if (error.getClass().equals(u.class)) {
            c.a.a.a.a_2.a(activity, R.string.err_try, activity, 1);
        } else
            c.a.a.a.a_2.a(activity, R.string.try_again, activity, 1);
    }
}
