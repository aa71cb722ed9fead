/*
 * Exercises HomeActivity under Robolectric in several cases: merchants loading behind a progress
 * dialog and clustering on the map, and a tap that shows a merchant's info window and action
 * dialog. Other tests cover location fixes that place the user's marker and reach FormActivity,
 * the permission rationale, missing Play services, no network and a failed read. Some tests point
 * the shared Constants.mDatabase reference at test data, and @After clears it so later tests start
 * from the default. Play services counts as present only after installPlayServices registers its
 * package, so tests that skip that call run without it.
 */
package com.raltador.picashmerchantss

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.shownMarkers
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.raltador.picashmerchantss.model.Merchants
import com.raltador.picashmerchantss.ui.FormActivity
import com.raltador.picashmerchantss.ui.HomeActivity
import com.raltador.picashmerchantss.util.Constants
import com.raltador.picashmerchantss.util.CustomProgressDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The camera target used to zoom in on the merchants; the tap test touches this point and
     * expects Harbour Books' marker there.
     */
    private val books = LatLng(40.7589, -73.9851)

    @After
    fun forgetDatabase() {
        // Constants.mDatabase outlives each activity, so a path set by one test would otherwise
        // carry into the next.
        Constants.mDatabase = null
    }

    private fun installPlayServices() {
        // The Play services check used here only asks the package manager for this package name,
        // so installing an empty PackageInfo is enough.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
    }

    /**
     * setup() creates, starts, resumes and shows the activity, so loading and map setup have
     * already begun when it returns.
     */
    private fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun loaded(activity: HomeActivity): HomeActivity {
        // Merchants arrive from an asynchronous read, so the looper is pumped until the list
        // fills; a test that never gets data fails with "timed out" after ten seconds.
        waitFor { activity.merchansList.isNotEmpty() }
        return activity
    }

    @Test
    fun merchantsLoadBehindProgressDialogAndClusterOnMap() {
        val activity = loaded(start())

        // The default data yields these three merchants in this order.
        assertEquals(listOf("Green Leaf Grocery", "Corner Coffee", "Harbour Books"), activity.merchansList.map { it.name })
        // Exactly one progress dialog was ever shown, and it must be closed once loading ends.
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<CustomProgressDialog>().single()
        assertFalse(progress.isShowing)
        // Zoomed out, all three merchants make one cluster marker; close up, the two neighbours stay a
        // cluster and the third is its own marker.
        val map = activity.map()
        waitFor { map.shownMarkers().size == 1 }
        // A single marker for three merchants must be the cluster, which carries no Merchants tag;
        // that is how the test tells clusters from single merchants.
        assertNull(map.shownMarkers().single().tag)
        map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(books, 14f)))
        // At zoom 14 near books the group splits: two markers, one of them a single merchant
        // tagged with its Merchants object.
        waitFor { map.shownMarkers().size == 2 && map.shownMarkers().any { it.tag is Merchants } }
        assertEquals("Harbour Books", (map.shownMarkers().single { it.tag is Merchants }.tag as Merchants).name)
    }

    @Test
    fun tapOnMerchantShowsInfoWindowAndDialogWhoseCallDials() {
        val activity = loaded(start())
        val map = activity.map()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(books, 14f)))
        waitFor { map.shownMarkers().any { it.tag is Merchants } }

        // One touch on the merchant's marker must open both the info window in the map view and
        // the detail dialog.
        activity.touchMap(books)

        val window = activity.mapFragment().requireView()
        // The info window shows the address and phone on two lines, while the dialog below adds
        // the category and website.
        assertEquals("3 Pier Road\n+15550103", window.findViewById<TextView>(R.id.desc).text.toString())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Harbour Books", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("3 Pier Road\nBooks\n+15550103\nhttps://harbourbooks.example",
            dialog.findViewById<TextView>(R.id.desc).text.toString())
        dialog.findViewById<TextView>(R.id.callTV).performClick()
        val call = shadowOf(activity).nextStartedActivity
        // ACTION_DIAL only opens the dialer with the number filled in, so no call starts without
        // the user.
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(Uri.parse("tel:+15550103"), call.data)
        dialog.findViewById<TextView>(R.id.websiteTV).performClick()
        assertEquals(Uri.parse("https://harbourbooks.example"), shadowOf(activity).nextStartedActivity.data)
        // With no app to open the link, the tap is answered instead of crashing.
        shadowOf(app).checkActivities(true)
        // Robolectric now throws ActivityNotFoundException for an intent no activity resolves, and
        // the activity must answer with a toast instead.
        dialog.findViewById<TextView>(R.id.websiteTV).performClick()
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<TextView>(R.id.cancelTV).performClick()
        // Cancel must close the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun firstFixMarksMeAndHeaderIconOpensFormWithIt() {
        installPlayServices()
        // Location needs Play services, both location permissions and an enabled GPS provider
        // before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = loaded(home.get())
        activity.findViewById<android.view.View>(R.id.formIcon).performClick()
        // Before any fix the form icon refuses with a toast and does not open the form.
        assertEquals("Enable your location", ShadowToast.getTextOfLatestToast())

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7; longitude = -74.0; time = 1 }
        // The fix is delivered through the platform LocationManager that the location APIs here
        // read from.
        shadowOf(locationManager).simulateLocation(fix)
        waitFor { activity.myMarker != null }

        val map = activity.map()
        assertEquals(LatLng(40.7, -74.0), activity.myMarker!!.position)
        assertEquals(LatLng(40.7, -74.0), map.cameraPosition.target)
        // The first fix also moves the camera to it at zoom 14.
        assertEquals(14f, map.cameraPosition.zoom)
        activity.findViewById<android.view.View>(R.id.formIcon).performClick()
        val form = shadowOf(activity).nextStartedActivity
        assertEquals(FormActivity::class.java.name, form.component!!.className)
        // The form receives the fix as double extras named lat and long, which FormActivityTest
        // supplies the same way.
        assertEquals(40.7, form.getDoubleExtra("lat", 0.0), 0.0)
        assertEquals(-74.0, form.getDoubleExtra("long", 0.0), 0.0)

        // A later fix moves the marker there; the find-me card brings the camera back to it.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(books, 10f)))
        // The copy keeps longitude -74.0 and changes only the latitude to 40.72.
        shadowOf(locationManager).simulateLocation(Location(fix).apply { latitude = 40.72; elapsedRealtimeNanos = 6_000_000_000 })
        // The marker may move gradually, so the test waits until its latitude is within 1e-9 of
        // 40.72.
        waitFor { Math.abs(activity.myMarker!!.position.latitude - 40.72) < 1e-9 }
        activity.findViewById<android.view.View>(R.id.findmeCV).performClick()
        // The camera was first moved away to books at zoom 10, so landing on 40.72, -74.0 shows
        // the find-me card recentred it.
        assertEquals(LatLng(40.72, -74.0), map.cameraPosition.target)

        // Leaving the screen stops location; opening it again starts it again.
        home.destroy()
        // A fresh activity must request updates again for this next fix to reach its marker.
        val again = loaded(start())
        shadowOf(locationManager).simulateLocation(Location(fix).apply { elapsedRealtimeNanos = 12_000_000_000 })
        waitFor { again.myMarker != null }
        // The new marker sits at the copied fix, whose latitude is 40.7 again.
        assertEquals(LatLng(40.7, -74.0), again.myMarker!!.position)
    }

    @Test
    fun fixBeforeMapIsReadyStillOpensForm() {
        // Only create() runs, so the map is not ready when the fix arrives.
        val home = Robolectric.buildActivity(HomeActivity::class.java).create()
        // Calling the callback directly delivers a fix before the map exists.
        home.get().myLocationCallback(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7; longitude = -74.0 })
        home.start().resume().visible()

        home.get().findViewById<android.view.View>(R.id.formIcon).performClick()
        // The fix is kept without a map to mark and still reaches the form's lat extra.
        assertEquals(40.7, shadowOf(home.get()).nextStartedActivity.getDoubleExtra("lat", 0.0), 0.0)
    }

    @Test
    fun merchantAtWholeDegreesLoadsAndSerializes() {
        FirebaseApp.initializeApp(app)
        // Points the shared reference at the whole-degrees test data; forgetDatabase restores the
        // default afterwards.
        Constants.mDatabase = FirebaseDatabase.getInstance().reference.child("../../src/test/resources/whole-degrees")

        val merchant = loaded(start()).merchansList.single()

        // Whole-degree values such as 41 and -74 must still load as double coordinates.
        assertEquals(LatLng(41.0, -74.0), merchant.position)
        // Merchants must survive Java serialization: it is written to bytes and read back with its
        // name and latitude intact.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(merchant) }.toByteArray()
        val copy = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as Merchants
        assertEquals("Pier Deli", copy.name)
        assertEquals(41.0, copy.lat, 0.0)
    }

    @Test
    fun deniedPermissionShowsRationaleThatAsksAgain() {
        installPlayServices()
        // With a rationale due for fine location, a denial must lead to an explanation rather than
        // silence.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val activity = start()
        val asked = shadowOf(activity).lastRequestedPermission
        // The activity asks for location permissions with request code 5.
        assertEquals(5, asked.requestCode)

        // -1 is PackageManager.PERMISSION_DENIED, given for every requested permission.
        activity.onRequestPermissionsResult(5, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })

        val rationale = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Location permission is required for app to work properly. Please allow this permission. Thanks",
            shadowOf(rationale).message.toString())
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The looper is run so any work the button posted is done before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A different request object than the first shows the button asked again.
        assertTrue(shadowOf(activity).lastRequestedPermission !== asked)
    }

    @Test
    fun withoutPlayServicesErrorDialogShowsAndNoLocationStarts() {
        val activity = start()

        // The Play services error dialog must be up, and no location permission may be requested
        // without Play services.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun withoutNetworkNothingIsReadAndSomethingWentWrong() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the activity must not start a read.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        start()

        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        // The error toast appears and no progress dialog is ever shown.
        assertTrue(ShadowDialog.getShownDialogs().none { it is CustomProgressDialog })
    }

    @Test
    fun failedReadSaysSomethingWentWrong() {
        FirebaseApp.initializeApp(app)
        // Points the read at a path named missing, which must end in the same toast as having no
        // network.
        Constants.mDatabase = FirebaseDatabase.getInstance().reference.child("missing")

        start()
        // The read finishes later, so the test waits for any toast before checking its text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }
}
