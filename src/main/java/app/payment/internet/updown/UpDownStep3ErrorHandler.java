/*
 * Handles a failed Step 3 request by logging it and showing a toast chosen by the error class.
 */
package app.payment.internet.updown;

import com.android.volley.Response;
import common.util.AppUtils;
import android.util.Log;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep3;
import com.drarevel.mazaya.R;

public class UpDownStep3ErrorHandler implements Response.ErrorListener {
    public final UpDownStep3 activity;

    public UpDownStep3ErrorHandler(UpDownStep3 step3) {
        activity = step3;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Step 3 keeps its progress dialog in the helper field, not in progressDialog as Step 2
        // does, and it is closed before the toast appears.
        activity.helper.progressDialogBox.dismiss();
        Log.e("** err step3", error.toString());
        // Exact class match: TimeoutError gives the no-connection text, ServerError the retry text,
        // anything else the generic one.
        if (error.getClass().equals(TimeoutError.class)) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (error.getClass().equals(ServerError.class)) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
    }
}
