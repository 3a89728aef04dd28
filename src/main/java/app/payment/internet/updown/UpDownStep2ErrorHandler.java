/*
 * Handles a failed Step 2 request. It dismisses the activity's progress dialog, logs the error and
 * shows a toast chosen by error type: the no-connection text for a timeout, the retry text for a
 * server error, and the generic try-again text for anything else.
 */
package app.payment.internet.updown;

import com.android.volley.Response;
import common.util.AppUtils;
import android.util.Log;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep2;
import com.drarevel.mazaya.R;

public class UpDownStep2ErrorHandler implements Response.ErrorListener {
    public final UpDownStep2 activity;

    public UpDownStep2ErrorHandler(UpDownStep2 step2) {
        activity = step2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is closed before branching, so every error path unblocks the screen.
        activity.progressDialog.progressDialogBox.dismiss();
        Log.e("** err step2", error.toString());
        // getClass().equals matches the exact class only, so subclasses of TimeoutError or
        // ServerError fall through to the generic message.
        if (error.getClass().equals(TimeoutError.class)) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (error.getClass().equals(ServerError.class)) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
    }
}
