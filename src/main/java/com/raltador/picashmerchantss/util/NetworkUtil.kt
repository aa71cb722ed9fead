/*
 * Maps the device's active network to its ConnectivityManager type constant, or to -1 when there
 * is none.
 */
package com.raltador.picashmerchantss.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    const val TYPE_NOT_CONNECTED = -1

    /** The type of the active network (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE ...), or TYPE_NOT_CONNECTED. */
    fun getConnectivityStatus(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // An active network that exists but is not yet connected also gives TYPE_NOT_CONNECTED.
        return if (info != null && info.isConnected) info.type else TYPE_NOT_CONNECTED
    }
}
