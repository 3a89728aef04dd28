package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import b.u.Q;

import com.google.android.gms.maps.model.LatLng;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;

/**
 * Receives the last known device location, marks it on the map, centres the camera there and then
 * asks for nearby points.
 */
public class MyLocationCallback implements c.c.a.b.k.e_2 {
    public final LocationNearest nearest;

    public MyLocationCallback(LocationNearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public void a(Object o) {
        Location location = (Location) o;
        // A null location means none is available yet; nothing is drawn and nothing is fetched.
        if (location != null) {
            Log.e("** position", location.getLatitude() + " " + location.getLongitude());
            double currentLatitute = location.getLatitude();
            double currentLongitute = location.getLongitude();
            LatLng location2 = new LatLng(currentLatitute, currentLongitute);
            c.c.a.b.h.b.c_2 myLocation = new c.c.a.b.h.b.c_2();
            myLocation.b_4 = "I am here ..!";
            myLocation.a(location2);
            myLocation.a(Q.a(60f));
            LocationNearest.getMap(this.nearest).a(myLocation);
            c.c.a.b.h.b_2 map = LocationNearest.getMap(this.nearest);
            // Camera update centred on the current position at zoom level 15
            c.c.a.b.h.a_2 cameraUpdate;
            try {
                c.c.a.b.h.a.a_2 factoryDelegate = Q.l;
                // Fails with this message if the camera factory has not been set up before the
                // location arrives.
                Q.a((Object) factoryDelegate, (Object) "CameraUpdateFactory is not initialized");
                c.c.a.b.f.f.a_2 proxy = (c.c.a.b.h.a.g_2) factoryDelegate;
                Parcel data = proxy.c();
                c.c.a.b.f.f.c_2.a(data, location2);
                data.writeFloat(15f);
                Parcel reply = proxy.a(9, data);
                c.c.a.b.d.b_2 wrapper = c.c.a.b.d.b_2.a_2.a(reply.readStrongBinder());
                // The reply parcel is recycled only after the binder has been read from it.
                reply.recycle();
                cameraUpdate = new c.c.a.b.h.a_2(wrapper);
            } catch (RemoteException e) {
                throw new c.c.a.b.h.b.d_2(e);
            }
            map.a(cameraUpdate);
            // Longitude is passed before latitude, both as strings.
            LocationNearest.fetchNearbyUsers(this.nearest, "" + location.getLongitude(), "" + location.getLatitude());
        } else {
            Log.e("** position", "null");
        }
    }
}
