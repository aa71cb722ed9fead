// Stand-in for the Google Maps SDK (Play services): android-maps-utils' MarkerManager hands these to
// addMarker, so the class must load; the app makes none.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
