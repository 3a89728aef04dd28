/*
 * Shows a Google map and looks up nearby users from the device's last known position. onCreate
 * starts loading the map asynchronously. If the GPS provider is on, it either asks for location
 * permission or reads the last location through the fused provider and hands the result to
 * MyLocationCallback; if GPS is off, it offers a settings dialog. fetchNearbyUsers posts the
 * stored token, user id and coordinates to the server and routes the reply to
 * NearestLocationsCallback or NearestLocationErrorCallback. Classes outside this activity reach
 * its map, preferences, points and marker through the static accessors.
 */
package com.drarevel.mazaya.Activities.SystemService.OtherServices;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.location.DialogCancelListener;
import app.location.LocationSettingsClickListener;
import app.location.MyLocationCallback;
import app.location.NearestLocationErrorCallback;
import app.location.NearestLocationsCallback;

import com.android.volley.toolbox.Volley;

import com.google.android.gms.maps.model.MarkerOptions;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationNearest extends FragmentActivity implements OnMapReadyCallback, LocationListener
{

    /**
     * This stays null until onMapReady runs, so getMap returns null to any caller that runs before
     * the map has loaded.
     */
    public GoogleMap map;
    public SharedPreferences preferences;
    /**
     * Exposed through getNearbyPoints. The list that fetchNearbyUsers passes to its response
     * callback is a separate one, created on each call.
     */
    public ArrayList<LatLng> nearbyPoints = new ArrayList<>();
    public String userToken, userId;
    /**
     * A single MarkerOptions instance. getLocationHelper returns this same object every time, so
     * changes made through it persist between calls.
     */
    public MarkerOptions locationHelper = new MarkerOptions();
    /**
     * Assigned only on the two paths that read the last location. It stays null while permission
     * is pending or when GPS is off.
     */
    public FusedLocationProviderClient fusedLocationClient;

    // Accessors used by the map and request callback classes
    public static SharedPreferences getPreferences(LocationNearest locationNearest) {
        return locationNearest.preferences;
    }

    public static ArrayList<LatLng> getNearbyPoints(LocationNearest locationNearest) {
        return locationNearest.nearbyPoints;
    }

    public static MarkerOptions getLocationHelper(LocationNearest locationNearest) {
        return locationNearest.locationHelper;
    }

    public static GoogleMap getMap(LocationNearest locationNearest) {
        return locationNearest.map;
    }

    /**
     * Stores the preferences on the activity and returns the same object, so a caller can assign
     * it and use it in one expression.
     */
    public static SharedPreferences setPreferences(LocationNearest locationNearest, SharedPreferences preferences) {
        locationNearest.preferences = preferences;
        return preferences;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_nearest);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady, and the location steps below do not wait for
        // it.
        mapFragment.getMapAsync(this);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Check if enabled and if not send user to the GPS settings
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "GPS is Enabled in your device", Toast.LENGTH_SHORT).show();

            // Permission is requested only when both fine and coarse location are denied. If
            // either one is already granted, the code goes straight to the last-location lookup.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                // After a grant the location request is started from onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 1);
            }else{
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                // getLastLocation completes asynchronously. Because the success listener is
                // registered with this activity, it is removed when the activity stops.
                fusedLocationClient.getLastLocation().addOnSuccessListener(LocationNearest.this, new MyLocationCallback(LocationNearest.this));
            }
        } else {
            // The dialog cannot be cancelled, so the user must press one of its two buttons. What
            // each button does is handled by LocationSettingsClickListener and
            // DialogCancelListener.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder
                    .setMessage("GPS is disabled in your device. Would you like to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Goto Settings Page To Enable GPS",
                            new LocationSettingsClickListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new DialogCancelListener(this));
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one used in onCreate. Both entries must be granted, so
        // granting only coarse still reports failure; an empty result array, as after a cancelled
        // dialog, also reports failure.
        if (requestCode == 1) {
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Done Take permission", Toast.LENGTH_SHORT).show();
                // This repeats the lookup from onCreate, because the permission grant arrives
                // later through this callback.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                fusedLocationClient.getLastLocation().addOnSuccessListener(LocationNearest.this, new MyLocationCallback(LocationNearest.this));
            } else {
                Toast.makeText(this, "No Permitions Granted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
    }

    /**
     * This method and the three provider callbacks below have empty bodies, so any update
     * delivered through LocationListener is ignored. The position comes only from the one-off
     * last-location read.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Static, and takes the activity explicitly, so outside callbacks can start the request. It
     * reads the token and user id from the userinfo preferences, each defaulting to "0", and
     * stores them and the preferences on the activity before sending.
     */
    public static void fetchNearbyUsers(LocationNearest locationNearest, String latitude, String longitude) {
        locationNearest.preferences = locationNearest.getSharedPreferences("userinfo", MODE_PRIVATE);
        locationNearest.userToken = locationNearest.preferences.getString("usertoken", "0");
        locationNearest.userId = locationNearest.preferences.getString("userid", "0");

        RequestQueue requestQueue = Volley.newRequestQueue(locationNearest);
        ArrayList<LatLng> nearbyPoints = new ArrayList<>();

        // The request body is a JSON array holding one object. Keys are sent exactly as written,
        // with latitude under lang and longitude under lut.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tooken", locationNearest.userToken);
            jsonObject.put("userid", locationNearest.userId);
            jsonObject.put("lang", latitude);
            jsonObject.put("lut", longitude);
        } catch (JSONException e) {
            // A failed put only prints the stack trace; the object is still sent with whatever
            // keys were set.
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        // POSTs to listusermapapi, with the base URL taken from the mazaya.server system property
        // or its built-in default. Replies go to NearestLocationsCallback together with the
        // per-call list, and failures go to NearestLocationErrorCallback.
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(com.android.volley.Request.Method.POST, System.getProperty("mazaya.server", "https://service.example/") + "/api/servicesapi/listusermapapi", jsonArray, new NearestLocationsCallback(locationNearest, nearbyPoints), new NearestLocationErrorCallback(locationNearest));
        requestQueue.add(jsonObjectRequest);
    }
}
