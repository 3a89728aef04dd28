/*
 * Opens a screen from the Home2 expandable menu based on the clicked child's group position and
 * row id. Group 0 holds settings entries: id 0 opens language and id 1 opens printer. Group 1
 * holds other services: id 0 opens notifications, id 1 opens send place and id 2 opens nearest
 * location. Any other combination starts nothing.
 */
package app.ui.home.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Notification.NotificationList;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.SendMyPlace;
import com.drarevel.mazaya.Activities.SystemService.Setting.ChangeLanguage;
import com.drarevel.mazaya.Activities.SystemService.Setting.ChangePrinter;

import app.model.MenuItem;

public class HomeChildClickListener implements ExpandableListView.OnChildClickListener {

    public final Home2 home;

    public HomeChildClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        if (groupPosition == 0) {
            // Matching uses the row id the list passes, not childPosition, so the adapter's child
            // ids decide which screen opens.
            if (id == 0) {
                //change language
                Intent intent = new Intent(home
                        , ChangeLanguage.class);
                home.startActivity(intent);

            } else if (id == 1) {
                //printer

                Intent intent = new Intent(home
                        , ChangePrinter.class);
                home.startActivity(intent);

            }
        } else if (groupPosition == 1) {
            if (id == 0) {
                // notification
                Intent intent = new Intent(home
                        , NotificationList.class);
                home.startActivity(intent);
            }
            // At most one activity starts per click, since id is compared with distinct constants.
            if (id == 1) {
                //send my place
                Intent intent = new Intent(home
                        , SendMyPlace.class);
                home.startActivity(intent);
            } else if (id == 2) {
                //location nearst
                Intent intent = new Intent(home
                        , LocationNearest.class);
                home.startActivity(intent);
            }

        }
        if (home.menuChildren.get(home.menuItems.get(groupPosition)) != null) {
            MenuItem menuItem = home.menuChildren.get(home.menuItems.get(groupPosition)).get(childPosition);

        }


        // Returning false reports the click to ExpandableListView as not handled.
        return false;
    }
}
