/*
 * Click handler that leaves the SendMyPlace screen for Home2, started as the root of a new task
 * with the back stack cleared, so Back does not come back here.
 */
package app.location;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.SendMyPlace;

public class SendPlaceHomeClickListener implements View.OnClickListener {
    public final SendMyPlace place;

    public SendPlaceHomeClickListener(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(place, Home2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.place.startActivity(intent);
    }
}
