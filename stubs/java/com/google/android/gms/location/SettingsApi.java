// Stand-in for Google Play services: the location settings check, SUCCESS when a location provider
// is enabled, RESOLUTION_REQUIRED otherwise.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      LocationSettingsRequest request) {
        boolean enabled = false;
        for (String provider : LocationServices.PROVIDERS) {
            enabled |= LocationServices.locationManager(client).isProviderEnabled(provider);
        }
        return new PendingResult<>(new LocationSettingsResult(new Status(
                enabled ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
    }
}
