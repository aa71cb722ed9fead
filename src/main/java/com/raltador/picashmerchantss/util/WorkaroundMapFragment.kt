/*
 * Map fragment that lays a transparent, full-size frame over the map view and reports each touch
 * down and touch up to one listener. The overlay receives each touch first, notifies the listener,
 * then forwards the event unchanged, so map gestures still work. A listener must be set through
 * setListener before the user touches the map.
 */
package com.raltador.picashmerchantss.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

class WorkaroundMapFragment : SupportMapFragment() {
    private var mListener: OnTouchListener? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        val layout: View = super.onCreateView(layoutInflater, viewGroup, savedInstance)
        // Uses the application context so the overlay does not hold the activity.
        val context: Context = requireActivity().applicationContext
        val frameLayout = TouchableWrapper(context)
        frameLayout.setBackgroundColor(resources.getColor(android.R.color.transparent))
        (layout as ViewGroup).addView(
            frameLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The overlay is added last, so it sits on top of the map and sees touches first.
        return layout
    }

    interface OnTouchListener {
        fun onTouch()
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    fun setListener(listener: OnTouchListener) {
        mListener = listener
    }

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        // Notifies the listener on touch down and up, then passes the event on to the map.
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> mListener!!.onTouch()
                MotionEvent.ACTION_UP -> mListener!!.onTouch()
                else -> {
                }
            }
            // Returns super's result rather than true, so the childless overlay does not claim the
            // gesture and the map still receives it.
            return super.dispatchTouchEvent(event)
        }

    }
}
