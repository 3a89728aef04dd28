/*
 * Click handler that leaves the signal screen for the channel category screen. The intent is
 * started from the signal activity with the clear-top and clear-task flags added.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.SendSignal;

public class SignalToCategoryListener implements View.OnClickListener {
    public final SendSignal signal;

    public SignalToCategoryListener(SendSignal signal) {
        this.signal = signal;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(signal, ChannelCategory.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        signal.startActivity(i);
    }
}
