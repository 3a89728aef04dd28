package app.ui.home.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;

import app.helpers.UserPrefs;

/**
 * Handles taps on the drawer menu's groups. A group with children has the list's height fitted to
 * the state it is about to take; the last group (log out) clears the session and opens Login.
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final Home2 home;

    public GroupClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        if (home.menuItems.get(groupPosition).hasChildren) {
            // The height is fitted before the list toggles the group itself, since false is
            // returned below.
            home.adjustListHeight(expandableListView, groupPosition);
        } else if (groupPosition == 2) {
            // log out
            new UserPrefs(home).clearSession();
            Intent intent = new Intent(home, Login.class);
            // These flags clear the old task, so back cannot return to Home2 after logging out.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            home.startActivity(intent);
        }
        // Not consumed, so the list still expands or collapses the group itself.
        return false;
    }
}
