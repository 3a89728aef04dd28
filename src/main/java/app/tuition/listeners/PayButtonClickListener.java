/*
 * Starts a tuition payment when the pay button is clicked, but only if a network is available.
 * Before the request, the button is made unclickable and a fresh loading dialog is stored on the
 * activity and shown. The callbacks in this package later dismiss that stored dialog and re-enable
 * the button.
 */
package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class PayButtonClickListener implements View.OnClickListener{
    public final PayExpenses activity;

    public PayButtonClickListener(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            PayExpenses.getPayButton(activity).setClickable(false);
            PayExpenses.setLoadingDialog(activity,new DialogHelper(activity));
            PayExpenses.getLoadingDialog(activity).showProgress(false);
            // Service id "217" takes the regular payment path and "258" the instant one. For any
            // other id, no request is started.
            if (PayExpenses.getServiceId(activity).equals("217")) {
                PayExpenses.startPayment(activity);
            } else if (PayExpenses.getServiceId(activity).equals("258")) {
                PayExpenses.startInstantPayment(activity);
            }

        } else {
            Toast.makeText(activity, activity.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
