// Stand-in for Google Play services: fused location relays the fixes of Android's LocationManager,
// from its enabled GPS and network providers, to the listener on the main thread.
package com.google.android.gms.location;

import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> relays = new HashMap<>();

    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = LocationServices.locationManager(client);
        android.location.LocationListener relay = relays.computeIfAbsent(listener, l -> l::onLocationChanged);
        for (String provider : LocationServices.PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, relay, Looper.getMainLooper());
            }
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener relay = relays.remove(listener);
        if (relay != null) LocationServices.locationManager(client).removeUpdates(relay);
    }
}
