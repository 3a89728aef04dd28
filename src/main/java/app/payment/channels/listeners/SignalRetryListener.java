/*
 * Submits the payment from the signal screen when a network is available. It locks the yes button,
 * shows the existing loader and invokes the submit. It reuses the loader set by SignalSendListener
 * instead of creating a new one, and SignalResultCallback later dismisses it.
 */
package app.payment.channels.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.mazaya.R;

public class SignalRetryListener implements View.OnClickListener {
    public final SendSignal signal;

    public SignalRetryListener(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(signal)) {
            SendSignal.getYesButton(signal).setClickable(false);
            SendSignal.getLoader(signal).showProgress(false);
            SendSignal.invokeSubmitPayment(signal);
        } else {
            AppUtils.showToast(signal, R.string.notConnect_internet, signal, 0);
        }
    }
}
