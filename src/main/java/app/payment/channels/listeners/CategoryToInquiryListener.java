/*
 * Click handler that opens the inquiry screen from the channel category screen. It hands the
 * intent, the title resource, the extra key "channel_name" and the clear flags to
 * startActivityWithTitle.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.mazaya.R;

public class CategoryToInquiryListener implements View.OnClickListener {
    public final ChannelCategory category;

    public CategoryToInquiryListener(ChannelCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(category, BeinSportInquiry.class);
        AppUtils.startActivityWithTitle(category, R.string.beinSport, intent, "channel_name", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The same intent is then started directly from the category activity.
        category.startActivity(intent);
    }
}
