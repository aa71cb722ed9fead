/*
 * Slides a map marker to a new position by passing each frame's 0-to-1 animator fraction to a
 * LatLngInterpolator, and does nothing for a null marker.
 */
package com.raltador.picashmerchantss.util

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

object MarkerAnimation {
    /** Moves the marker from where it is to finalPosition over three seconds. */
    fun animateMarkerToICS(marker: Marker?, finalPosition: LatLng, latLngInterpolator: LatLngInterpolator) {
        if (marker == null) return
        // The start is read once, so every frame interpolates from the original spot rather than
        // from the marker's already-moved position.
        val startPosition = marker.position
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 3000
        animator.addUpdateListener {
            marker.position = latLngInterpolator.interpolate(it.animatedFraction, startPosition, finalPosition)
        }
        animator.start()
    }
}
