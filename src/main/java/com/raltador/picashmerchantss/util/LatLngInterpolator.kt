/*
 * Finds the point a given fraction of the way between two coordinates; Spherical follows the great
 * circle through SphericalUtil, giving a at fraction 0 and b at 1.
 */
package com.raltador.picashmerchantss.util

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

interface LatLngInterpolator {
    fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

    /** Along the great circle from a to b. */
    class Spherical : LatLngInterpolator {
        override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng =
            SphericalUtil.interpolate(a, b, fraction.toDouble())
    }
}
