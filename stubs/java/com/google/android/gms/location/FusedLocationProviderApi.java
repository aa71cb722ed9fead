// Stand-in for Google Play services: fused location relays the fixes of Android's LocationManager,
// from its enabled GPS and network providers, to the listener on the main thread.
package com.google.android.gms.location;

import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = LocationServices.locationManager(client);
        for (String provider : LocationServices.PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener::onLocationChanged,
                        Looper.getMainLooper());
            }
        }
    }
}
