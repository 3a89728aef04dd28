package app.payment.internet.updown;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep3;
import com.drarevel.mazaya.R;

/**
 * Validates the three spinner choices and starts the step 3 request.
 */
public class UpDownStep3SubmitClickListener implements View.OnClickListener {
    public final UpDownStep3 activity;

    public UpDownStep3SubmitClickListener(UpDownStep3 step3) {
        activity = step3;
    }

    @Override
    public void onClick(View v) {
        // Nothing is read or sent unless this check passes; otherwise only the no-internet message
        // is shown.
        if (AppUtils.isNetworkAvailable(activity)) {
            // The selected item id is used as a list index, so it must match the option position;
            // the string round-trip through parseInt gives an int, e.g. id 2 reads
            // durationList.get(2).
            activity.adslDuration = activity.durationList.get(Integer.parseInt("" + activity.durationSpinner.getSelectedItemId())).getRechargeNumber();
            activity.adslLimit = activity.limitationList.get(Integer.parseInt("" + activity.limitSpinner.getSelectedItemId())).getRechargeNumber();
            activity.adslSpeed = activity.speedList.get(Integer.parseInt("" + activity.speedSpinner.getSelectedItemId())).getRechargeNumber();
            // "-1" marks the placeholder entry of a spinner
            if (activity.adslDuration.equals("-1")) {
                AppUtils.showToast(activity, R.string.NoSelectedDuration, activity, 1);
            } else if (activity.adslLimit.equals("-1")) {
                AppUtils.showToast(activity, R.string.NoSelectedLimit, activity, 1);
            } else if (activity.adslSpeed.equals("-1")) {
                AppUtils.showToast(activity, R.string.NoSelectedSpeed, activity, 1);
            } else {
                // Shows the progress dialog before the request; every response and error path
                // needs a dialog to dismiss.
                activity.helper.showProgress(false);
                UpDownStep3.requestStep3(activity);
            }
        } else
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 1);
    }
}
