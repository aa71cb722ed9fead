package com.google.android.gms.maps

import com.google.android.gms.maps.model.Marker

/** Test access to the markers that the map stand-in shows. */
fun GoogleMap.shownMarkers(): List<Marker> = markers.toList()
