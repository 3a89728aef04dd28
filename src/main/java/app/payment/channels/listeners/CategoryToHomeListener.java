/*
 * Click handler on the channel category screen that returns to the home screen. NEW_TASK with
 * CLEAR_TASK leaves home as the only activity in its task, so back does not lead to the category
 * screen.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Channels.ChannelCategory;

public class CategoryToHomeListener implements View.OnClickListener {
    public final ChannelCategory category;

    public CategoryToHomeListener(ChannelCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(category, Home2.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        category.startActivity(i);
    }
}
