/*
 * Closes the signal screen's dialog and unlocks the send button that SignalSendListener locked, so
 * another inquiry can be sent.
 */
package app.payment.channels.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.SendSignal;

public class SignalDismissListener implements View.OnClickListener {
    public final SendSignal signal;

    public SignalDismissListener(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View view) {
        SendSignal.getDialog(signal).dismiss();
        SendSignal.getEnquirySendButton(signal).setClickable(true);
    }
}
