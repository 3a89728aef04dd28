/*
 * Button handler on the SendMyPlace screen. Once fine location permission is granted, it requests
 * the last known location from the screen's location client and passes the result to
 * SendPlaceLocationCallback.
 */
package app.location;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.OtherServices.SendMyPlace;

public class SendPlaceClickListener implements View.OnClickListener {
    public final SendMyPlace place;

    public SendPlaceClickListener(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        // Without the permission the click is ignored; no permission request is made here.
        if (ContextCompat.checkSelfPermission(this.place, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Scoping the listener to the activity removes it when the activity stops, so a late
        // result is not delivered to a stopped screen.
        SendMyPlace.getGeoClient(this.place).getLastLocation()
                .addOnSuccessListener(this.place, new SendPlaceLocationCallback(this));
    }
}
