/*
 * Starts the payment request on the second pay screen when a network is available; otherwise it
 * shows a no-connection toast.
 */
package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class PayExpenses2ClickListener implements View.OnClickListener{
    public final PayExpenses2 activity;

    public PayExpenses2ClickListener(PayExpenses2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Disabling the button blocks repeated payments until a callback re-enables it. A new
            // helper is stored so that the callback dismisses this same dialog.
            PayExpenses2.getPayButton(activity).setClickable(false);
            PayExpenses2.setHelper(activity,new DialogHelper(activity));
            PayExpenses2.getHelper(activity).showProgress(false);
            PayExpenses2.triggerPayment(activity);

        } else {
            Toast.makeText(activity, activity.getResources().getText(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
