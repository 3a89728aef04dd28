package app.payment.internet.updown;

import com.android.volley.Response;
import common.util.AppUtils;
import android.util.Log;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;
import com.drarevel.mazaya.R;

/**
 * Error listener for the up/down payment request; the message is picked by the exact error class.
 */
public class UpDownPayErrorListener implements Response.ErrorListener {

    private final PayUpDown payUpDown;

    public UpDownPayErrorListener(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        this.payUpDown.progressDialog.progressDialogBox.dismiss();
        // The pay button is enabled again so the user can retry after the error.
        this.payUpDown.payButton.setClickable(true);
        Log.e("** err pay", error.toString());

        // Exact class match, so a subclass of TimeoutError or ServerError falls through to the
        // generic message.
        if (error.getClass().equals(TimeoutError.class)) {
            AppUtils.showToast(this.payUpDown, R.string.notConnect, this.payUpDown, 1);
        } else if (error.getClass().equals(ServerError.class)) {
            AppUtils.showToast(this.payUpDown, R.string.err_try, this.payUpDown, 1);
        } else {
            AppUtils.showToast(this.payUpDown, R.string.try_again, this.payUpDown, 1);
        }
    }
}
