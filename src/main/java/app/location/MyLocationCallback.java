/*
 * Receives the device's last known location from a location task. When a location is present, it
 * places a yellow marker there on the activity's map, centres the camera on it at a fixed zoom,
 * and then asks the activity to look up nearby users for that position. The map is read from the
 * activity through LocationNearest.getMap each time, so the map must already be set before a
 * location arrives. A null location is only logged.
 */
package app.location;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.maps.model.LatLng;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;

public class MyLocationCallback implements OnSuccessListener {
    public final LocationNearest nearest;

    public MyLocationCallback(LocationNearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public void onSuccess(Object o) {
        // The task result is untyped, so it is cast here; a non-Location result would throw
        // ClassCastException.
        Location location = (Location) o;
        if (location != null) {
            Log.e("** position", location.getLatitude() + " " + location.getLongitude());
            double currentLatitute = location.getLatitude();
            double currentLongitute = location.getLongitude();
            LatLng location2 = new LatLng(currentLatitute, currentLongitute);
            MarkerOptions myLocation = new MarkerOptions();
            myLocation.title("I am here ..!");
            myLocation.position(location2);
            // Hue 60 gives a yellow marker, which sets it apart from the red (hue 0) markers drawn
            // for nearby points.
            myLocation.icon(BitmapDescriptorFactory.defaultMarker(60f));
            LocationNearest.getMap(this.nearest).addMarker(myLocation);
            GoogleMap map = LocationNearest.getMap(this.nearest);
            // Camera update centred on the current position at zoom level 15
            // Fails with "CameraUpdateFactory is not initialized" if the camera factory has not been
            // set up before the location arrives.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location2, 15f);
            map.moveCamera(cameraUpdate);
            // The coordinates are passed to the lookup as decimal strings built by string
            // concatenation.
            LocationNearest.fetchNearbyUsers(this.nearest, "" + location.getLongitude(), "" + location.getLatitude());
        } else {
            Log.e("** position", "null");
        }
    }
}
