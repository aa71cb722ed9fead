/*
 * Collects a new merchant's details and map location, then hands them as JSON text to an email app
 * through a chooser. onCreate binds the views, reads the "lat"/"long" extras into myLatLng, fills
 * the coordinate fields and requests the map; onMapReady then places a draggable marker whose drag
 * callbacks write its position back into those fields. The save handler checks the required fields
 * in order, builds the JSON from the field text and addresses it to email. That address starts
 * with a default and is replaced when fetchEmail's callback returns non-empty data.
 */
package com.raltador.picashmerchantss.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.raltador.picashmerchantss.R
import com.raltador.picashmerchantss.api.APIClient
import com.raltador.picashmerchantss.util.AsyncCallback
import com.raltador.picashmerchantss.util.BaseActivity
import com.raltador.picashmerchantss.util.LatLngInterpolator
import com.raltador.picashmerchantss.util.MarkerAnimation
import com.raltador.picashmerchantss.util.WorkaroundMapFragment

import org.json.JSONObject

class FormActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Assigned in onCreate after setContentView; onMapReady uses it to attach the touch listener.
     */
    lateinit var mapFragment: WorkaroundMapFragment
    /**
     * Stays null until onMapReady adds the marker.
     */
    var myMarker: Marker? = null
    private val REQUEST_CHECK_SETTINGS = 98
    /**
     * Default recipient; fetchEmail may overwrite it later, so a send made before that response
     * arrives goes to this address.
     */
    var email = "merchants@company.example"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form)
        initViews()
        fetchEmail()
        // Missing extras fall back to 0.0 each, so without them the marker starts at (0.0, 0.0).
        // This must be set before getMapAsync because onMapReady reads it.
        myLatLng = LatLng(
            intent.getDoubleExtra(
                "lat",
                0.0
            ), intent.getDoubleExtra("long", 0.0)
        )
        latitudeET.setText(myLatLng.latitude.toString())
        longET.setText(myLatLng.longitude.toString())
        // The cast throws ClassCastException if the R.id.map fragment is any other type.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as WorkaroundMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun initViews() {
        nameET = findViewById(R.id.nameET)
        addressET = findViewById(R.id.addressET)
        paidET = findViewById(R.id.paidET)
        phoneET = findViewById(R.id.phoneET)
        websiteET = findViewById(R.id.websiteET)
        categoryET = findViewById(R.id.categoryET)
        latitudeET = findViewById(R.id.latitudeET)
        longET = findViewById(R.id.longET)
        currentBtn = findViewById(R.id.currentBtn)
        saveTV = findViewById(R.id.saveTV)
        scrollView = findViewById(R.id.scrollView)
        saveTV.setVisibility(View.VISIBLE)

        // myLatLng is never changed after onCreate, so this returns the marker and both fields to
        // the starting position and drops any dragged position.
        currentBtn.setOnClickListener(View.OnClickListener {
            MarkerAnimation.animateMarkerToICS(myMarker, myLatLng,  LatLngInterpolator.Spherical())
            latitudeET.setText(myLatLng.latitude.toString())
            longET.setText(myLatLng.longitude.toString())
        })
        saveTV.setOnClickListener(View.OnClickListener {
            // Checks stop at the first empty required field, so only one toast shows; with name
            // and address both empty, only "Please enter name" appears.
            if (TextUtils.isEmpty(nameET.getText())) {
                Toast.makeText(applicationContext, "Please enter name", Toast.LENGTH_LONG).show()
            } else if (TextUtils.isEmpty(addressET.getText())) {
                Toast.makeText(applicationContext, "Please enter address", Toast.LENGTH_LONG).show()
            } else if (TextUtils.isEmpty(paidET.getText())) {
                Toast.makeText(applicationContext, "Please enter PA's ID", Toast.LENGTH_LONG).show()
            } else if (TextUtils.isEmpty(latitudeET.getText())) {
                Toast.makeText(applicationContext, "Please enter Latitude", Toast.LENGTH_LONG).show()
            } else if (TextUtils.isEmpty(longET.getText())) {
                Toast.makeText(applicationContext, "Please enter Longitude", Toast.LENGTH_LONG).show()
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("name", nameET.getText().toString())
                jsonObject.put("address", addressET.getText().toString())
                jsonObject.put("PA's ID", paidET.getText().toString())
                // Optional fields are put only when non-empty, so their keys are left out of the
                // JSON rather than sent as empty strings.
                if (!TextUtils.isEmpty(categoryET.getText()))
                    jsonObject.put("category", categoryET.getText().toString())
                if (!TextUtils.isEmpty(phoneET.getText()))
                    jsonObject.put("Phone", phoneET.getText().toString())
                if (!TextUtils.isEmpty(websiteET.getText()))
                    jsonObject.put("websiteUrl", websiteET.getText().toString())
                // Coordinates go in as strings, exactly as typed or as last written by a marker
                // drag.
                jsonObject.put("latitude", latitudeET.getText().toString())
                jsonObject.put("longitude", longET.getText().toString())

                // The "message/rfc822" type limits the chooser to apps that handle email, and
                // EXTRA_EMAIL must be a String array.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.setType("message/rfc822")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "PiCash Merchants Android - New Merchant")
                emailIntent.putExtra(Intent.EXTRA_TEXT, jsonObject.toString())
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send Email..."))
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Set only in onMapReady, so focusMe and any other use of mMap must come after the map is
     * ready.
     */
    private lateinit var mMap: GoogleMap
    private lateinit var nameET: EditText
    private lateinit var addressET: EditText
    private lateinit var paidET: EditText
    private lateinit var phoneET: EditText
    private lateinit var websiteET: EditText
    private lateinit var categoryET: EditText
    private lateinit var latitudeET: EditText
    private lateinit var longET: EditText
    private lateinit var currentBtn: Button
    private lateinit var saveTV: TextView
    private lateinit var scrollView: ScrollView
    private lateinit var myLatLng: LatLng

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The marker starts at the intent's coordinates, matching the values already in the text
        // fields.
        myMarker = googleMap.addMarker(MarkerOptions().position(myLatLng))
        myMarker!!.setIcon(
            bitmapDescriptorFromVector(
                this,
                R.drawable.marker5
            )
        )
        focusMe(myLatLng)
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        mMap.getUiSettings().setZoomControlsEnabled(true)

        // Stop the scroll view from taking over touch gestures meant for the map
        mapFragment.setListener(object : WorkaroundMapFragment.OnTouchListener {
            override fun onTouch() {
                // The request covers only the current gesture; the flag clears when that gesture
                // ends, so the listener sets it again on each touch.
                scrollView.requestDisallowInterceptTouchEvent(true)
            }
        })

        myMarker!!.setDraggable(true)

        // Only drags update the fields; typing coordinates by hand does not move the marker.
        mMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {
            }

            override fun onMarkerDrag(marker: Marker) {
                // Writing on every drag step keeps the fields tracking the marker live, and
                // onMarkerDragEnd writes the final resting position.
                latitudeET.setText(marker.position.latitude.toString())
                longET.setText(marker.position.longitude.toString())
            }

            override fun onMarkerDragEnd(marker: Marker) {
                latitudeET.setText(marker.position.latitude.toString())
                longET.setText(marker.position.longitude.toString())
            }

        })
    }

    private fun focusMe(myLatLng: LatLng) {
        // Zoom level 14 centred on the given point; animateCamera moves there smoothly rather than
        // jumping.
        val cameraPosition = CameraPosition.Builder()
            .target(myLatLng)
            .zoom(14f)
            .build()
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Draws the vector drawable at its intrinsic size into an ARGB_8888 bitmap for the marker
     * icon; a 48x48 px drawable gives a 48x48 bitmap. The !! throws NullPointerException if the
     * resource can't be loaded.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        // Without bounds set, the drawable would draw nothing onto the canvas.
        vectorDrawable!!.setBounds(
            0, 0, vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun fetchEmail() {
        val asyncCallback = object : AsyncCallback {
            override fun onTaskComplete(response: String, data: Any) {
                // A non-empty result becomes the recipient; an empty string keeps the current
                // address and shows a toast instead.
                if (data != "") {
                    email = data as String
                } else {
                    Toast.makeText(applicationContext,"Something went wrong",Toast.LENGTH_LONG).show()
                }
            }

            override fun onTaskCancelled() {
            }

            override fun onPreExecute() {
            }
        }
        // The result reaches the activity only through onTaskComplete; onTaskCancelled and
        // onPreExecute do nothing here.
        APIClient(this, applicationContext, asyncCallback, false).fetchEmail()
    }

}
