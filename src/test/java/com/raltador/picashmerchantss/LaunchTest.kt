/*
 * Starts whichever activity the manifest names as launcher, from the package's launch intent, and
 * checks that the header's form icon, the find-me card and the map are on screen.
 */
package com.raltador.picashmerchantss

import android.app.Activity
import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, with its layout. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherActivityShowsHomeScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()

        val header = activity.findViewById<View>(R.id.formIcon)
        assertEquals(View.VISIBLE, header.visibility)
        assertTrue(activity.findViewById<View>(R.id.findmeCV).isShown)
        assertTrue(activity.findViewById<View>(R.id.map).isShown)
        // Prints the started class so the test output names the launcher activity.
        println("Started ${activityClass.simpleName}: header, find-me card and map are up")
    }
}
