/*
 * Shows a map of merchants grouped into clusters and tracks the device's location with its own
 * marker. onCreate asks for the map asynchronously and, if Google Play services are usable, starts
 * the permission flow: checkPermissions, then askForPermissions or onRequestPermissionsResult,
 * then checkLocation, which starts LocationController with this activity as its callback. Fixes
 * arrive in myLocationCallback, and onMapReady sets up the cluster manager and fetches the
 * merchants. The map may be ready before or after the first fix, so the lateinit mMap is checked
 * before use. myLocation is read by the form and find-me buttons, and tapping a merchant opens a
 * detail dialog.
 */
package com.raltador.picashmerchantss.ui

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.FirebaseApp
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.raltador.picashmerchantss.R
import com.raltador.picashmerchantss.api.APIClient
import com.raltador.picashmerchantss.model.Merchants
import com.raltador.picashmerchantss.util.AsyncCallback
import com.raltador.picashmerchantss.util.BaseActivity
import com.raltador.picashmerchantss.util.CustomMarkerInfoWindowView
import com.raltador.picashmerchantss.util.LatLngInterpolator
import com.raltador.picashmerchantss.util.LocationController
import com.raltador.picashmerchantss.util.MarkerAnimation
import com.raltador.picashmerchantss.util.MyClusterRenderer

class HomeActivity : BaseActivity(), OnMapReadyCallback, LocationController.MyLocationCallback,
    GoogleMap.OnMarkerClickListener, ClusterManager.OnClusterItemClickListener<Merchants?> {

    /**
     * Both views are assigned in initViews, which onCreate calls right after setContentView;
     * touching them before that throws.
     */
    private lateinit var formIcon: ImageView
    private lateinit var findmeCV: CardView
    /**
     * These two flags are only ever set to true in this class, so once a permission is seen as
     * granted it stays recorded for the life of the activity.
     */
    private var is_gps_permission_granted = false
    private var is_network_permission_granted = false
    private var mClusterManager: ClusterManager<Merchants>? = null
    private lateinit var mMap: GoogleMap
    private var markerManager: MarkerManager? = null

    /**
     * Request code passed to startResolutionForResult when the system must ask the user to turn
     * location on.
     */
    private val REQUEST_CHECK_SETTINGS = 98
    internal var REQUEST_PERMISSION = 5

    var myLocation: Location? = null
    var myMarker: Marker? = null
    var cameraIdleListener: GoogleMap.OnCameraIdleListener? = null
    /**
     * Cleared and refilled from each successful merchant fetch.
     */
    var merchansList: ArrayList<Merchants> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Views are bound before the map and location flow start, so the button listeners exist
        // before any callback can fire.
        initViews()
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Without usable Play services the permission and location flow never starts, but the map
        // and merchant fetch still go ahead through onMapReady.
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 55)?.show()
            } else {
                Toast.makeText(this, "Please update your Google play services", Toast.LENGTH_LONG)
                    .show()
            }
        } else {
            checkPermissions()
        }
    }

    private fun initViews() {
        formIcon = findViewById(R.id.formIcon)
        findmeCV = findViewById(R.id.findmeCV)

        formIcon.visibility = View.VISIBLE
        // Opens the form with the last known coordinates as the "lat" and "long" extras; with no
        // fix yet, only a toast is shown.
        formIcon.setOnClickListener {
            if (myLocation != null) {
                val intent = Intent(this, FormActivity::class.java)
                intent.putExtra("lat", myLocation!!.latitude)
                intent.putExtra("long", myLocation!!.longitude)
                startActivity(intent)
            } else {
                Toast.makeText(this, "Enable your location", Toast.LENGTH_LONG).show()
            }
        }

        // Does nothing until a first fix has arrived.
        findmeCV.setOnClickListener {
            if (myLocation != null) {
                focusMe(LatLng(myLocation!!.latitude, myLocation!!.longitude))
            }
        }
    }

    override fun myLocationCallback(location: Location?) {
        // A null location throws here. A fix before onMapReady is only kept, as addMarker below
        // needs mMap.
        myLocation = location!!
        if (!::mMap.isInitialized) return
        val latLng = LatLng(location.latitude, location.longitude)
        // The first fix adds the marker with a vector icon and centres the camera on it. Later
        // fixes only slide the existing marker along a spherical path, and the camera stays where
        // the user left it.
        if (myMarker != null) {
            MarkerAnimation.animateMarkerToICS(myMarker, latLng, LatLngInterpolator.Spherical())
        } else {
            myMarker = mMap.addMarker(MarkerOptions().position(latLng))
            myMarker!!.tag = ""

            val icon = bitmapDescriptorFromVector(this, R.drawable.my_location_icon)
            myMarker!!.setIcon(icon)
            focusMe(latLng)
        }

    }

    /**
     * Returns early if the map is not ready yet; otherwise it animates the camera to the point at
     * zoom 14.
     */
    private fun focusMe(latLng: LatLng) {
        if (!::mMap.isInitialized) return
        val cameraPosition: CameraPosition =
            CameraPosition.Builder().target(latLng).zoom(14F).build()
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    override fun onDestroy() {
        // Stops LocationController so it no longer delivers fixes to this destroyed activity.
        LocationController.closeConnection()
        super.onDestroy()
    }

    /**
     * Returning true marks the click as handled, so the map does no default action for it.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    /**
     * Returning false leaves the cluster manager's default handling in place after the dialog is
     * shown.
     */
    override fun onClusterItemClick(item: Merchants?): Boolean {
        if (item != null) {
            showCustomDailog(item)
        }
        return false
    }

    private fun checkLocation() {
        // Starts location updates first, then asks the settings API whether the device settings
        // satisfy LocationController's request.
        LocationController.startLocator(applicationContext, this)
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationController.getLocationRequest())

        val result: PendingResult<LocationSettingsResult> =
            LocationServices.SettingsApi.checkLocationSettings(
                LocationController.getGoogleClient(), builder.build()
            )
        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
            override fun onResult(locationSettingsResult: LocationSettingsResult) {
                val status: Status = locationSettingsResult.status
                // Only RESOLUTION_REQUIRED is acted on; success and any other status code fall
                // through with no action here.
                when (status.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            // Shows the system dialog to turn location on; the outcome is reported
                            // to onActivityResult under REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(
                                this@HomeActivity,
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Log.d("", "", e)
                        }
                }
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        markerManager = MarkerManager(mMap)
        // The cluster manager shares markerManager, so routing map marker clicks to markerManager
        // on the next lines reaches the cluster item click listener.
        mClusterManager = ClusterManager(this, mMap, markerManager)
        mClusterManager!!.markerCollection.setInfoWindowAdapter(CustomMarkerInfoWindowView(this))
        mClusterManager!!.renderer = MyClusterRenderer(this, this, mMap, mClusterManager, 1)
        mClusterManager!!.setOnClusterItemClickListener(this)
        mMap.setOnMarkerClickListener(markerManager)
        // Re-clusters after every camera move or zoom so groups match the visible scale.
        mMap.setOnCameraIdleListener {
            mClusterManager!!.onCameraIdle()
        }
        FirebaseApp.initializeApp(this)

        // Fetching waits until here because onTaskComplete uses mClusterManager with !!, which is
        // only set in this method.
        fetchMerchantsData()


    }

    private fun checkPermissions() {
        // Both fine and coarse must already be granted to skip straight to checkLocation;
        // otherwise askForPermissions requests only the missing ones.
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            checkLocation()
        } else {
            askForPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ), REQUEST_PERMISSION
            )
        }
    }

    /**
     * Records permissions that are already granted in the two flags and requests the rest; when
     * nothing is missing it calls checkLocation directly.
     */
    protected fun askForPermissions(permissions: Array<String>, requestCode: Int) {
        val permissionsToRequest = ArrayList<String>()
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is not granted
                permissionsToRequest.add(permission)
            } else if (permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
                is_network_permission_granted = true
            } else if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
                is_gps_permission_granted = true
            }
        }

        if (permissionsToRequest.isNotEmpty()){
            ActivityCompat.requestPermissions(
                this,
                permissionsToRequest.toTypedArray(),
                requestCode
            )
        } else {
            checkLocation()
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Either permission is enough to go on. For example, if only coarse is granted,
        // is_network_permission_granted becomes true and checkLocation runs. If both are denied,
        // the rationale check picks the dialog: true means the user can still be asked again
        // (dialog 1), and false sends them to app settings (dialog 2).
        if (requestCode == REQUEST_PERMISSION) {
            for (i in permissions.indices) {
                if (permissions[i] == Manifest.permission.ACCESS_FINE_LOCATION && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    is_gps_permission_granted = true
                } else if (permissions[i] == Manifest.permission.ACCESS_COARSE_LOCATION && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    is_network_permission_granted = true
                }
            }
            if (!is_gps_permission_granted && !is_network_permission_granted) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showRequestPermisstionDialog(1)
                } else {
                    showRequestPermisstionDialog(2)
                }
            } else {
                checkLocation()
            }
        }
    }

    /**
     * Mode 1 re-runs checkPermissions on Ok; any other value opens this app's system settings
     * page. Neither dialog can be cancelled, so the user must press its button.
     */
    private fun showRequestPermisstionDialog(i: Int) {
        if (i == 1) {
            AlertDialog.Builder(this)
                .setTitle("Permission Required")
                .setMessage("Location permission is required for app to work properly. Please allow this permission. Thanks")
                .setPositiveButton("Ok") { dialog, which -> checkPermissions() }
                .setCancelable(false)
                .create()
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle("Permission Required")
                .setMessage("You have forcefully denied location permissions for this action. Please open settings, go to permissions and allow them.")
                .setPositiveButton("Settings") { dialog, which ->
                    val intent: Intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    // Required when starting the settings screen as a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    /**
     * Renders a drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker icon.
     * Bitmap.createBitmap throws if either intrinsic dimension is zero or less, so the resource
     * must have a positive size.
     */
    private fun bitmapDescriptorFromVector(
        context: Context,
        vectorResId: Int
    ): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable!!.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun fetchMerchantsData() {

        val asyncCallback = object : AsyncCallback {
            override fun onPreExecute() {

            }

            override fun onTaskComplete(response: String, result: Any) {

                // A result equal to "" is treated as failure; any other result is cast to a list
                // of merchants.
                if (result != "") {

                    merchansList.clear()
                    merchansList.addAll(result as ArrayList<Merchants>)
                    mClusterManager!!.addItems(merchansList)
                    // Items added to the cluster manager are not drawn until cluster() runs.
                    mClusterManager!!.cluster()

                } else {
                    Toast.makeText(applicationContext, "Something went wrong", Toast.LENGTH_LONG)
                        .show()
                }
            }

            override fun onTaskCancelled() {

            }

        }
        APIClient(
            this,
            applicationContext,
            asyncCallback,
            true
        ).fetchData()
    }

    /**
     * Builds the detail text from the address plus each non-empty field in order. For example,
     * address "Main St", category "Food", empty phone and url "x" gives "Main St\nFood\nx".
     */
    private fun showCustomDailog(merchant: Merchants) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dailog)
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val title: TextView = dialog.findViewById(R.id.title)
        val desc: TextView = dialog.findViewById(R.id.desc)
        val callTV: TextView = dialog.findViewById(R.id.callTV)
        val websiteTV: TextView = dialog.findViewById(R.id.websiteTV)
        val cancelTV: TextView = dialog.findViewById(R.id.cancelTV)

        title.text = merchant.name
        var add = merchant.address
        if (merchant.category != "") {
            add += ("\n" + merchant.category)
        }
        if (merchant.phone != "") {
            add += ("\n" + merchant.phone)
        }
        if (merchant.url != "") {
            add += ("\n" + merchant.url)
        }
        desc.text = add

        callTV.setOnClickListener {
            val callIntent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            callIntent.data = Uri.parse("tel:" + merchant.phone)
            startActivity(callIntent)

        }

        websiteTV.setOnClickListener {
            val urlIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(merchant.url)
            )
            // If no installed app handles the URL, startActivity throws ActivityNotFoundException,
            // which is turned into a toast here.
            try {
                startActivity(urlIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No app can open this link", Toast.LENGTH_LONG).show()
            }
        }

        cancelTV.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
