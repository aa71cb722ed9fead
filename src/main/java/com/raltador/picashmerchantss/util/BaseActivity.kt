/*
 * Base activity that owns one progress dialog, creating it on the first show and discarding it on
 * hide. Subclasses can call show and hide without tracking dialog state, and pausing always hides
 * it.
 */
package com.raltador.picashmerchantss.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    lateinit var activity: Activity
    var loadingDialog: CustomProgressDialog? = null

    fun showLoadingDialog(msg: String) {
        if (loadingDialog == null)
            loadingDialog = CustomProgressDialog(this)

        loadingDialog!!.setMessage(msg)
        loadingDialog!!.setCancelable(true)
        // The isShowing check means a repeat call on a visible dialog only updates its message and
        // cancelability.
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show();
        }
    }

    fun showLoadingDialog(msg: String, isCanelable:Boolean) {
        if (loadingDialog == null)
            loadingDialog = CustomProgressDialog(this)

        loadingDialog!!.setMessage(msg)
        loadingDialog!!.setCancelable(isCanelable)
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show();
        }
    }

    fun hideLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing()) {
                loadingDialog!!.dismiss()
            }
        }
        // Clearing the field makes the next show build a fresh dialog.
        loadingDialog = null
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Hiding on pause keeps the dialog from staying up once the activity leaves the
        // foreground.
        hideLoadingDialog()
    }
}
