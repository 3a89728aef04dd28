/*
 * Starts the signal inquiry from the card number field. The field text is stored as the target
 * number before the empty check, so an empty value is stored too. With a number and a network, it
 * locks the send button, creates a fresh DialogHelper as the loader, shows it and sends the
 * inquiry. The later callbacks dismiss that loader.
 */
package app.payment.channels.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

public class SignalSendListener implements View.OnClickListener {
    public final SendSignal signal;

    public SignalSendListener(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(signal)) {
            SendSignal.setTargetNumber(signal, SendSignal.getCardNumberInput(signal).getText().toString());
            // Only an exactly empty string is rejected; a field holding spaces passes.
            if (SendSignal.getTargetNumber(signal).isEmpty()) {
                AppUtils.showToast(signal, R.string.fill_all_f, signal, 0);
            } else {
                SendSignal.getEnquirySendButton(signal).setClickable(false);
                SendSignal.setLoader(signal, new DialogHelper(signal));
                SendSignal.getLoader(signal).showProgress(true);
                SendSignal.invokeSendEnquiry(signal);
            }
        } else {
            AppUtils.showToast(signal, R.string.notConnect_internet, signal, 1);
        }
    }
}
