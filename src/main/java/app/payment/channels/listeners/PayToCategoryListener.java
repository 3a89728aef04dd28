/*
 * Click handler that leaves the pay screen for the channel category screen. The intent is started
 * from the pay activity with the clear-top and clear-task flags added.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.ChannelCategory;

public class PayToCategoryListener implements View.OnClickListener {
    public final BeinSportPay pay;

    public PayToCategoryListener(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(pay, ChannelCategory.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(i);
    }
}
