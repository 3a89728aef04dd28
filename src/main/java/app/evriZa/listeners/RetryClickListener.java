/*
 * Sends the charge from the confirm dialog when the network is available: it locks the yes button,
 * shows progress, closes the dialog, then submits. When offline it only shows a toast.
 */
package app.evriZa.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.R;

/**
 * Submits the charge when the confirm button is clicked
 */
public class RetryClickListener implements View.OnClickListener {
    public final EvriZaTotal activity;

    public RetryClickListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The button stays locked until ServiceResponseCallback re-enables it on a non-success
            // reply or a failure.
            EvriZaTotal.getYesButton(activity).setClickable(false);
            EvriZaTotal.getDialogHelper(activity).showProgress(false);
            EvriZaTotal.getConfirmDialog(activity).dismiss();
            EvriZaTotal.callSubmitCharge(activity);
        } else AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
    }
}
