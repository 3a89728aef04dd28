/*
 * Click handler that moves from the channel category screen to the signal-sending screen. The
 * intent is started from the category activity with the clear-top and clear-task flags added.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.SendSignal;

public class CategoryToSignalListener implements View.OnClickListener {
    public final ChannelCategory category;

    public CategoryToSignalListener(ChannelCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(category, SendSignal.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(i);
    }
}
