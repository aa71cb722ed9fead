/*
 * Stateless helpers for activities: lazy view binding, input validation, a storage check, and
 * toast or alert messages. The bind functions return Lazy delegates, so the view lookup runs on
 * first read, not at declaration.
 */
package com.raltador.picashmerchantss.util

import android.app.Activity
import android.os.Environment
import android.telephony.PhoneNumberUtils
import android.text.Spanned
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import kotlin.LazyThreadSafetyMode

object StaticHelpers {

    fun test(): Int {
        return 0
    }

    fun <T : View> bind(activity: Activity, @IdRes idRes: Int): Lazy<T> {
        // The lookup runs on first read, so the activity's content view must already be set by
        // then.
        return unsafeLazy { activity.findViewById<View>(idRes) as T }
    }

    fun <T : View> bind(view: View, @IdRes idRes: Int): Lazy<T> {
        return unsafeLazy { view.findViewById<View>(idRes) as T }
    }

    /**
     * NONE mode skips synchronization, so these delegates should only be read from the thread that
     * owns the views.
     */
    private fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    /**
     * Shows a long toast, not a dialog.
     */
    fun showErrorDialog(activity: Activity, msg: String) {
        val toast: Toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG)
        toast.show()
    }

    fun isValidEmail(target: CharSequence): Boolean {
        // Empty input fails at once; otherwise matches() requires the whole text to fit Android's
        // email pattern.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }


    fun isValidPhoneNo(target: String): Boolean {
        // Judges the string by its character pattern only; it does not confirm that the number
        // exists.
        return PhoneNumberUtils.isGlobalPhoneNumber(target)

    }
    fun isExternalStorageReadable(): Boolean {
        val state: String = Environment.getExternalStorageState()
        // Both mounted states count, since read-only media can still be read.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY
                .equals(state)
        ) {
            return true
        }
        return false
    }
    fun showAlertDialog(activity: Activity, msg: String) {
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(activity)
        builder.setMessage(msg)
        // The OK button only dismisses; nothing is reported back to the caller.
        builder.setPositiveButton("OK") { dialog, arg1 -> dialog.dismiss() }
        val dialog: android.app.AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * The Spanned overload keeps styled text in the message.
     */
    fun showAlertDialog(activity: Activity, msg: Spanned) {
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(activity)
        builder.setMessage(msg)
        builder.setPositiveButton("OK") { dialog, arg1 -> dialog.dismiss() }
        val dialog: android.app.AlertDialog = builder.create()
        dialog.show()

    }

}
