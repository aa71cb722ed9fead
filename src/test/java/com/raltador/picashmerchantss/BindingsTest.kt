/*
 * Checks that each of the app's view binding classes inflates its layout in a Robolectric fragment
 * activity, and that each checked binding field is the view with the expected id.
 */
package com.raltador.picashmerchantss

import androidx.fragment.app.FragmentActivity
import com.raltador.picashmerchantss.databinding.ActivityFormBinding
import com.raltador.picashmerchantss.databinding.CustomProgressDialogBinding
import com.raltador.picashmerchantss.databinding.DailogBinding
import com.raltador.picashmerchantss.databinding.FragmentMapsBinding
import com.raltador.picashmerchantss.databinding.HeaderBinding
import com.raltador.picashmerchantss.databinding.MarkerInfoWindowBinding
import com.raltador.picashmerchantss.databinding.MarkerUserBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun eachBindingInflatesAndBindsItsLayout() {
        // A fragment activity's inflater, as the form's map is a <fragment>.
        val inflater = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().layoutInflater

        assertEquals(R.id.nameET, ActivityFormBinding.inflate(inflater).nameET.id)
        assertEquals(R.id.msg, CustomProgressDialogBinding.inflate(inflater).msg.id)
        assertEquals(R.id.callTV, DailogBinding.inflate(inflater).callTV.id)
        // No id is checked for this binding; the test only needs inflation not to throw.
        FragmentMapsBinding.inflate(inflater)
        assertEquals(R.id.my_toolbar, HeaderBinding.inflate(inflater).myToolbar.id)
        // The field is named layout_2 but is bound to the view whose id is R.id.layout, so the
        // name and the id differ here.
        assertEquals(R.id.layout, MarkerInfoWindowBinding.inflate(inflater).layout_2.id)
        assertEquals(R.id.marker_view, MarkerUserBinding.inflate(inflater).markerView.id)
    }
}
