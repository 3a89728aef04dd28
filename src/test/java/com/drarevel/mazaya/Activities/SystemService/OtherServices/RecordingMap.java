/*
 * Builds a GoogleMap whose delegate is a dynamic proxy, so map calls can be checked without Google
 * Play services. Each addMarker call adds the options' title and position to two parallel lists,
 * and each moveCamera call unwraps its IObjectWrapper argument into camera. The camera update and
 * bitmap descriptor factories are given proxies before the map is built, so that their calls
 * return ObjectWrapper values that moveCamera can later unwrap. Every other delegate call returns
 * false if its return type is boolean and null otherwise.
 */
package com.drarevel.mazaya.Activities.SystemService.OtherServices;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The map that Google Play services would draw, which can't run here: a GoogleMap over a delegate
 * that keeps each marker placed (title and position) and the camera's last place.
 */
public final class RecordingMap {

    /**
     * Parallel to markers: index i in both lists comes from the same addMarker call.
     */
    public final List<String> titles = new ArrayList<>();
    public final List<LatLng> markers = new ArrayList<>();
    /**
     * Null until the first moveCamera; after it, it holds whatever wrap put into that update's
     * wrapper.
     */
    public Object camera;
    public final GoogleMap map;

    public RecordingMap() {
        ClassLoader loader = getClass().getClassLoader();
        // The factories hand back wrapped values; the map reads them back when moving the camera.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(loader,
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (p, m, a) -> wrap(m, a)));
        // Any map code that builds a bitmap descriptor gets its wrapped value from this proxy
        // instead of Play services.
        BitmapDescriptorFactory.zza((zze) Proxy.newProxyInstance(loader, new Class<?>[]{zze.class},
                (p, m, a) -> wrap(m, a)));
        map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(loader,
                new Class<?>[]{IGoogleMapDelegate.class}, (p, m, a) -> {
                    if (m.getName().equals("addMarker")) {
                        MarkerOptions o = (MarkerOptions) a[0];
                        titles.add(o.getTitle());
                        markers.add(o.getPosition());
                        // The returned marker handle is itself a proxy that answers every call
                        // with false or null, so the caller still gets a non-null marker.
                        return Proxy.newProxyInstance(loader, new Class<?>[]{zzt.class}, (q, n, b) ->
                                n.getReturnType() == boolean.class ? false : null);
                    }
                    if (m.getName().equals("moveCamera")) camera = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return m.getReturnType() == boolean.class ? false : null;
                }));
    }

    /**
     * Methods not returning IObjectWrapper get null. Otherwise the wrapper holds the call's first
     * argument, or the method's name if the call had no arguments. A call with (latLng, 15f) wraps
     * latLng, and camera later becomes that LatLng.
     */
    private static Object wrap(java.lang.reflect.Method m, Object[] a) {
        if (m.getReturnType() != IObjectWrapper.class) return null;
        return ObjectWrapper.wrap(a == null || a.length == 0 ? m.getName() : a[0]);
    }
}
