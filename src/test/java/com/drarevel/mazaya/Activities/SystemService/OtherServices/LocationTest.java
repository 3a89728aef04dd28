/*
 * Tests sending the agent's place and showing nearby points of sale. setUp adds Play services'
 * version entry to the app's metadata and grants both location permissions. Each test opens a
 * screen with Robolectric and delivers a Location, or null, straight to a success callback.
 * Results are read from started activities, toasts, the agent record for account 1001 and the
 * markers a RecordingMap collects.
 */
package com.drarevel.mazaya.Activities.SystemService.OtherServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.helpers.UserPrefs;
import app.location.MyLocationCallback;
import app.location.SendPlaceClickListener;
import app.location.SendPlaceLocationCallback;
import backend.Backend;

/**
 * Job 19: send my place and the nearest points of sale, as the drawer opens them. Play services
 * can't give a fix here, so each test hands the place to the callback that the fused location
 * client's getLastLocation would call.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        // Play services reads its version tag from the manifest, where the app has none yet;
        // without it, it throws before it can tell that it is missing here.
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The metadata bundle is null when the manifest declares none, so one is created before
        // the entry is written.
        if (info.metaData == null) info.metaData = new android.os.Bundle();
        // The value is the app's own google_play_services_version integer resource.
        info.metaData.putInt("com.google.android.gms.version",
                app.getResources().getInteger(R.integer.google_play_services_version));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Location at(double lat, double lng) {
        // The provider name is only a label; latitude and longitude are the only values set.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Whether the screen started the given one (the permission request starts one with no component). */
    private static boolean started(Activity from, Class<?> screen) {
        // Drains the started intents in order, skips those without a component and returns at the
        // first match; drained intents are gone, so a later call sees only newer starts.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        return false;
    }

    private static void sendFrom(SendMyPlace place, Location fix) {
        place.sendPlaceCard.performClick();
        // The click alone yields no fix here, so the test wraps the screen in the listener and
        // callback and calls onSuccess itself.
        new SendPlaceLocationCallback(new SendPlaceClickListener(place)).onSuccess(fix);
    }

    @Test
    public void sendMyPlaceStoresTheAgentsPlace() {
        SendMyPlace place = open(SendMyPlace.class);
        // The fix is stored as strings, so 30.0611 and 31.2197 compare as text against the agent's
        // lat and lng.
        sendFrom(place, at(30.0611, 31.2197));
        AppHost.until(() -> started(place, Home2.class));
        assertEquals(place.getString(R.string.doneSendPlace), ShadowToast.getTextOfLatestToast());
        assertEquals("30.0611", Backend.state().agent("1001").lat);
        assertEquals("31.2197", Backend.state().agent("1001").lng);

        // A second send replaces the stored place rather than keeping the first one.
        SendMyPlace again = open(SendMyPlace.class);
        sendFrom(again, at(31.2001, 29.9187));
        AppHost.until(() -> started(again, Home2.class));
        assertEquals("29.9187", Backend.state().agent("1001").lng);
        assertEquals("31.2001", Backend.state().agent("1001").lat);

        SendMyPlace noFix = open(SendMyPlace.class);
        // A null fix must give the open-GPS toast and must not lead to Home2.
        sendFrom(noFix, null);
        assertEquals(noFix.getString(R.string.opengps), ShadowToast.getTextOfLatestToast());
        AppHost.until(() -> true);
        assertTrue(!started(noFix, Home2.class));
    }

    @Test
    public void nearestShowsTheOtherPointsOfSaleAroundTheAgent() {
        LocationNearest nearest = open(LocationNearest.class);
        RecordingMap map = new RecordingMap();
        // The map is handed in through onMapReady before the fix arrives, so the markers land on
        // the recording map.
        nearest.onMapReady(map.map);
        new MyLocationCallback(nearest).onSuccess(at(30.0444, 31.2357));
        // Two markers are expected: the agent at the fix, titled first, then one point of sale at
        // 30.05, 31.24.
        AppHost.until(() -> map.markers.size() == 2);
        assertEquals("I am here ..!", map.titles.get(0));
        assertEquals(new LatLng(30.0444, 31.2357), map.markers.get(0));
        assertEquals(new LatLng(30.05, 31.24), map.markers.get(1));

        LocationNearest far = open(LocationNearest.class);
        RecordingMap farMap = new RecordingMap();
        far.onMapReady(farMap.map);
        // A fix far from every point of sale leaves only the agent's own marker and shows the
        // no-points toast.
        new MyLocationCallback(far).onSuccess(at(31.2001, 29.9187));
        AppHost.until(() -> "لا يوجد أى مواقع نقط بيع قريبة".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, farMap.markers.size());

        // After the agent's token in the backend state changes, the nearest lookup must lead to
        // Login.
        Backend.state().agent("1001").token = "another-device";
        LocationNearest stale = open(LocationNearest.class);
        stale.onMapReady(new RecordingMap().map);
        new MyLocationCallback(stale).onSuccess(at(30.0444, 31.2357));
        AppHost.until(() -> started(stale, Login.class));
        assertEquals("x", new UserPrefs(stale).getToken());
    }
}
