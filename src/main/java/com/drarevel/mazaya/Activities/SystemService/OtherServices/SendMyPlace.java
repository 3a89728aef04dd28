/*
 * Lets the user send their current position to the server. onCreate loads the token and user id
 * from UserPrefs, asks for fine location permission and creates the fused location client. The
 * back and card clicks are handed to listener classes, and the static accessors give those classes
 * and the response callback access to this activity's fields. sendLocation posts the token, id and
 * stored coordinates through the shared ApiClient service and hands the reply to
 * SendPlaceResponseCallback.
 */
package com.drarevel.mazaya.Activities.SystemService.OtherServices;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;
import android.Manifest;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.location.SendPlaceClickListener;
import app.location.SendPlaceHomeClickListener;
import app.location.SendPlaceResponseCallback;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class SendMyPlace extends BaseActivity
{
    public UserPrefs sessionHelper;
    public String userToken, userId;
    public LinearLayout backLayout;
    public TextView titleView;
    public CardView sendPlaceCard;
    public DialogHelper placeRequest;

    /**
     * These stay null until setLatitude and setLongitude fill them. sendLocation sends whatever
     * values they hold at the moment it runs.
     */
    public String latitude, longitude;
    public FusedLocationProviderClient geoClient;

    // Accessors used by the click listener and response callback classes
    public static String setLatitude(SendMyPlace place, String latitude) {
        place.latitude = latitude;
        return latitude;
    }

    public static String setLongitude(SendMyPlace place, String longitude) {
        place.longitude = longitude;
        return longitude;
    }

    public static FusedLocationProviderClient getGeoClient(SendMyPlace place) {
        return place.geoClient;
    }

    public static UserPrefs getSessionHelper(SendMyPlace place) {
        return place.sessionHelper;
    }

    public static DialogHelper getPlaceRequest(SendMyPlace place) {
        return place.placeRequest;
    }

    public static void invokeSendLocation(SendMyPlace place) {
        place.sendLocation();
    }

    /**
     * Stores the dialog helper and returns it, so the caller can assign it and keep using it in
     * one step.
     */
    public static DialogHelper setPlaceRequest(SendMyPlace place, DialogHelper placeRequest) {
        place.placeRequest = placeRequest;
        return placeRequest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_my_place);

        sendPlaceCard = findViewById(R.id.send_myPlace);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        sendPlaceCard = findViewById(R.id.send_myPlace);
        sessionHelper = new UserPrefs(this);
        userToken = sessionHelper.getToken();
        userId = sessionHelper.getUserId();
        titleView.setText(getResources().getString(R.string.send_myPlace));

        backLayout.setOnClickListener(new SendPlaceHomeClickListener(this));

        // The permission is requested on every creation without checking the current grant. The
        // client below is created without waiting for the user's answer.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        geoClient = LocationServices.getFusedLocationProviderClient(this);

        sendPlaceCard.setOnClickListener(new SendPlaceClickListener(this));
    }

    /**
     * Arguments are positional: token first, then user id, then latitude and longitude. The call
     * is queued, so its result arrives later on SendPlaceResponseCallback.
     */
    public final void sendLocation() {
        ApiClient.getInstance().buildService().getUserMap(userToken, userId, latitude, longitude)
                .enqueue(new SendPlaceResponseCallback(this));
    }
}
