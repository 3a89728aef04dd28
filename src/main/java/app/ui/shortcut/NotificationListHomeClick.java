/*
 * Click handler on the notification list screen that opens Home2 as the root of a new task and
 * discards the activities stacked before it, so Back cannot reopen the list.
 */
package app.ui.shortcut;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Notification.NotificationList;

public class NotificationListHomeClick implements View.OnClickListener {
    public final NotificationList list;

    public NotificationListHomeClick(NotificationList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(list, Home2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.list.startActivity(intent);
    }
}
