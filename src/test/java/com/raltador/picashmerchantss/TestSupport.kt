/*
 * Helpers for Robolectric tests of the map screens. waitFor pumps the main looper in 100 ms steps
 * until a condition holds or ten seconds of wall time pass. map waits on getMapAsync for the
 * R.id.map fragment's GoogleMap. touchMap turns coordinates into screen points with that map's
 * projection and dispatches a down, the moves and an up to the map view.
 */
package com.raltador.picashmerchantss

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, letting background reads and clustering finish, until [done] holds. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        // idleFor advances Robolectric's clock by 100 ms, running posted and delayed work, and the
        // short sleep gives background threads real time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

fun FragmentActivity.mapFragment() = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

fun FragmentActivity.map(): GoogleMap {
    var map: GoogleMap? = null
    mapFragment().getMapAsync { map = it }
    waitFor { map != null }
    return map!!
}

/** A finger on the map: down at [from], then moves to each of [to], then up. */
fun FragmentActivity.touchMap(from: LatLng, vararg to: LatLng) {
    val view: View = mapFragment().requireView()
    // The projection is taken once, before any event, so every point of the gesture uses the same
    // camera.
    val projection = map().projection
    fun send(action: Int, at: LatLng) {
        val point = projection.toScreenLocation(at)
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point.x.toFloat(), point.y.toFloat(), 0))
    }
    send(MotionEvent.ACTION_DOWN, from)
    to.forEach { send(MotionEvent.ACTION_MOVE, it) }
    // With no targets the finger lifts where it went down, which makes a tap.
    send(MotionEvent.ACTION_UP, to.lastOrNull() ?: from)
    shadowOf(Looper.getMainLooper()).idle()
}
