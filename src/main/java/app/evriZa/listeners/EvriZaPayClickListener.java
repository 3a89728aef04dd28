/*
 * Starts a transaction from a click, but only after AppUtils reports a network connection; without
 * one it shows a not-connected toast and leaves the screen as it was.
 */
package app.evriza.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class EvriZaPayClickListener implements View.OnClickListener {

    private final EvriZa activity;

    public EvriZaPayClickListener(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The confirm button is disabled before the request so further taps cannot start a
            // second transaction while this one runs; the progress dialog is shown and the details
            // dialog closed before requestTransaction is called.
            EvriZa.getConfirmButton(activity).setEnabled(false);
            EvriZa.getDialogHelper(activity).showProgress(false);
            EvriZa.getDetailsDialog(activity).dismiss();
            EvriZa.requestTransaction(activity);
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
