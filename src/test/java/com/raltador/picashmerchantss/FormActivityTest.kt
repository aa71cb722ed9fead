/*
 * Drives FormActivity through Robolectric after opening it with a fixed location in its lat and
 * long extras. The save test checks that an empty name is refused with a toast and that no
 * activity starts. With the fields filled, saving must open an email chooser whose body is the
 * form as JSON. The drag test moves the map pin and checks that the coordinate fields follow it,
 * and that the current-location button puts the pin and the fields back.
 */
package com.raltador.picashmerchantss

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.shownMarkers
import com.google.firebase.FirebaseApp
import com.raltador.picashmerchantss.ui.FormActivity
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FormActivityTest {
    /**
     * The same fix feeds the intent and the assertions, so its Double text, 40.7 and -74.0, is
     * what the fields and the JSON must show.
     */
    private val fix = LatLng(40.7, -74.0)
    private lateinit var form: FormActivity

    @Before
    fun openFormWithFix() {
        // The home screen sets Firebase up before it opens the form.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), FormActivity::class.java)
            .putExtra("lat", fix.latitude).putExtra("long", fix.longitude)
        form = Robolectric.buildActivity(FormActivity::class.java, intent).setup().get()
        waitFor { form.email != "merchants@company.example" }
    }

    private fun field(id: Int) = form.findViewById<EditText>(id)

    @Test
    fun saveChecksFieldsThenSendsJsonToDatabaseAddress() {
        form.findViewById<TextView>(R.id.saveTV).performClick()
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast())
        // A failed check must stop the save before any intent is sent.
        assertNull(shadowOf(form).nextStartedActivity)

        field(R.id.nameET).setText("Harbour Books")
        field(R.id.addressET).setText("3 Pier Road")
        field(R.id.paidET).setText("PA-1003")
        field(R.id.phoneET).setText("+15550103")
        form.findViewById<TextView>(R.id.saveTV).performClick()

        val chooser = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the email in EXTRA_INTENT, so the recipient, type and JSON body are
        // read from that inner intent.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message/rfc822", email.type)
        assertArrayEquals(arrayOf("merchants@picash.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val json = JSONObject(email.getStringExtra(Intent.EXTRA_TEXT)!!)
        // JSON keys follow the form's own labels, including "PA's ID" and a capitalised "Phone".
        assertEquals("Harbour Books", json.getString("name"))
        assertEquals("PA-1003", json.getString("PA's ID"))
        assertEquals("+15550103", json.getString("Phone"))
        // getString also turns a number into text, so this passes whether latitude is stored as a
        // string or a double, as long as it prints as 40.7.
        assertEquals("40.7", json.getString("latitude"))
        assertEquals("-74.0", json.getString("longitude"))
        // Fields left empty, such as the website, must be absent from the JSON rather than present
        // as empty text.
        assertTrue(!json.has("websiteUrl"))
    }

    @Test
    fun draggingPinUpdatesFieldsAndCurrentButtonPutsThemBack() {
        val pin = form.map().shownMarkers().single()
        assertEquals(fix, pin.position)
        assertEquals("40.7", field(R.id.latitudeET).text.toString())

        // Presses on the pin at the fix, drags it through a midpoint and releases at 40.71,
        // -73.99.
        form.touchMap(fix, LatLng(40.705, -73.995), LatLng(40.71, -73.99))

        // The fields must show the pin's exact Double text, so they are compared with its
        // position, not with the rounded target.
        assertEquals(pin.position.latitude.toString(), field(R.id.latitudeET).text.toString())
        assertEquals(pin.position.longitude.toString(), field(R.id.longET).text.toString())
        // A 0.001 tolerance allows for rounding when screen pixels are turned back into
        // coordinates.
        assertEquals(40.71, pin.position.latitude, 0.001)
        assertEquals(-73.99, pin.position.longitude, 0.001)

        form.findViewById<TextView>(R.id.currentBtn).performClick()
        // The pin may move back gradually, so the looper is pumped until it lies within 1e-9 of
        // the fix before the fields are checked.
        waitFor { Math.abs(pin.position.latitude - fix.latitude) + Math.abs(pin.position.longitude - fix.longitude) < 1e-9 }
        assertEquals("40.7", field(R.id.latitudeET).text.toString())
        assertEquals("-74.0", field(R.id.longET).text.toString())
    }
}
