/*
 * Click handler that leaves the inquiry screen for the channel category screen. The intent is
 * started from the inquiry activity with the clear-top and clear-task flags added.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.ChannelCategory;

public class InquiryToCategoryListener implements View.OnClickListener {
    public final BeinSportInquiry inquiry;

    public InquiryToCategoryListener(BeinSportInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(inquiry, ChannelCategory.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(i);
    }
}
