/*
 * Click handler on the notification detail screen that opens Home2 as the root of a new task and
 * clears the back stack, so Back does not return to the notification screens.
 */
package app.ui.shortcut;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Notification.NotificationDescription;

public class NotificationDescriptionHomeClick implements View.OnClickListener {
    public final NotificationDescription description;

    public NotificationDescriptionHomeClick(NotificationDescription description) {
        this.description = description;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.description, Home2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.description.startActivity(intent);
    }
}
