/*
 * Dialog button handler that opens the system location-source settings screen from the held
 * LocationNearest activity, so the user can turn location services on.
 */
package app.location;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final LocationNearest nearest;

    public LocationSettingsClickListener(LocationNearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action string is the platform's Settings.ACTION_LOCATION_SOURCE_SETTINGS value.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.nearest.startActivity(intent);
    }
}
