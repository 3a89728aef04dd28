/*
 * Handles the JSON array returned by the nearby-points request. An empty array shows a fixed
 * toast. An array whose first element reads as the token-missing reply resets the stored user
 * token and id and restarts at Login. Any other array is parsed into coordinates, which are
 * appended to the activity's nearby-point list and drawn as markers. The marker options object
 * comes from getLocationHelper and is repositioned for each point.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearestLocationsCallback implements Response.Listener {
    public final LocationNearest nearest;
    public final ArrayList points;

    public NearestLocationsCallback(LocationNearest nearest, ArrayList points) {
        this.nearest = nearest;
        this.points = points;
    }

    @Override
    public void onResponse(Object o) {
        JSONArray arr = (JSONArray) o;
        try {
            if (arr.length() == 0) {
                Toast.makeText(this.nearest.getBaseContext(), "لا يوجد أى مواقع نقط بيع قريبة", Toast.LENGTH_LONG).show();
            } else if (arr.getString(0).equals("tookeen not found")) {
                // The preferences are reloaded from the "userinfo" file before writing, so the
                // writes below land in that file.
                LocationNearest.setPreferences(this.nearest, this.nearest.getBaseContext()
                        .getSharedPreferences("userinfo", Context.MODE_PRIVATE));
                // The token and id are overwritten with "x" rather than removed, and each edit is
                // applied on its own.
                LocationNearest.getPreferences(this.nearest).edit().putString("usertoken", "x").apply();
                LocationNearest.getPreferences(this.nearest).edit().putString("userid", "x").apply();
                Intent intent = new Intent(this.nearest.getBaseContext(), Login.class);
                // These flags start Login as the root of a new task and clear the old back stack,
                // so Back cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.nearest.startActivity(intent);
            } else {
                Log.e("**array position", "" + arr);
                for (int j = 0; j < arr.length(); j++) {
                    try {
                        // Each element must hold a "p" object with "lut" and "lang" string fields;
                        // a missing field throws JSONException, which skips only that element.
                        JSONObject mNearbyPoint = ((JSONObject) arr.get(j)).getJSONObject("p");
                        double placeLat = Double.parseDouble(mNearbyPoint.getString("lut"));
                        double placeLong = Double.parseDouble(mNearbyPoint.getString("lang"));
                        LatLng location = new LatLng(placeLat, placeLong);
                        // Points are appended to the activity's list; earlier entries are kept.
                        LocationNearest.getNearbyPoints(this.nearest).add(new LatLng(location.latitude, location.longitude));
                    } catch (JSONException e) {
                        Log.e("**array position", "" + e.toString());
                    }
                }
                // This loop draws every point in the activity's list, and that list also holds any
                // points added by earlier responses.
                for (int i = 0; i < LocationNearest.getNearbyPoints(this.nearest).size(); i++) {
                    LatLng point1 = new LatLng(((LatLng) LocationNearest.getNearbyPoints(this.nearest).get(i)).latitude,
                            ((LatLng) LocationNearest.getNearbyPoints(this.nearest).get(i)).longitude);
                    // addMarker reads the shared options at call time, so each marker gets the
                    // position and icon set just before it.
                    LocationNearest.getLocationHelper(this.nearest).position(point1);
                    LocationNearest.getLocationHelper(this.nearest).icon(BitmapDescriptorFactory.defaultMarker(0f));
                    // The map shows at most one info window at a time, so after the loop only the
                    // last point's window stays open.
                    LocationNearest.getMap(this.nearest).addMarker(LocationNearest.getLocationHelper(this.nearest)).showInfoWindow();
                }
                Log.e("**array position", "" + this.points);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            Log.e("**json arr", "" + this.points);
        }
    }
}
