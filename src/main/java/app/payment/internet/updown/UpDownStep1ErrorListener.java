/*
 * Handles a failed Step 1 inquiry request from Volley. It closes the progress dialog, re-enables
 * the result button, logs the error and shows one of three toast messages picked by the error's
 * class.
 */
package app.payment.internet.updown;

import com.android.volley.Response;
import common.util.AppUtils;
import android.util.Log;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep1;
import com.drarevel.mazaya.R;

public class UpDownStep1ErrorListener implements Response.ErrorListener {
    public final UpDownStep1 activity;

    public UpDownStep1ErrorListener(UpDownStep1 step1) {
        activity = step1;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.progressDialogBox.dismiss();
        // Without this the button stays unclickable after the failed request, and the user could
        // not try again.
        activity.showResultButton.setClickable(true);
        Log.e("** err inquiry", error.toString());
        // The message depends on the exact error class
        if (error.getClass().equals(TimeoutError.class)) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (error.getClass().equals(ServerError.class)) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
    }
}
