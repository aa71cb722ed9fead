/*
 * Reads merchant and email data from Firebase Realtime Database for an activity and reports each
 * result through AsyncCallback.onTaskComplete. Every fetch first checks connectivity, then
 * optionally shows a blocking progress dialog, then runs a one-shot read of a top-level node. It
 * dismisses the dialog before it calls back. Firebase auth, storage and the root database
 * reference live in Constants: the first instance creates them, and later instances reuse them.
 * Errors arrive as a JSON string {"error": msg} with an empty second argument, while successes
 * pass "{}" plus the payload.
 */
package com.raltador.picashmerchantss.api

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.raltador.picashmerchantss.model.Merchants
import com.raltador.picashmerchantss.util.AsyncCallback
import com.raltador.picashmerchantss.util.Constants
import com.raltador.picashmerchantss.util.CustomProgressDialog
import com.raltador.picashmerchantss.util.NetworkUtil
import org.json.JSONException
import org.json.JSONObject

class APIClient(activity: Activity, mContext: Context, mCallback: AsyncCallback?, is_show_dialog: Boolean) {
        /**
         * The constructor argument replaces this default in init, so pass false there to suppress
         * every dialog.
         */
        var is_show_dialog = true
        private var mActivity: Activity
        private val mContext: Context
        private val mCallback: AsyncCallback?

        private var auth: FirebaseAuth? = null
        private var storage: FirebaseStorage? = null
        private var mDatabase: DatabaseReference? = null
    /**
     * show_dialog creates a new dialog on each call, and dismiss_dialog acts only on the most
     * recently created one.
     */
    internal lateinit var dialog: CustomProgressDialog
        var is_show_error = false
        private val TAG: String = "Onboarding_APIClient"

    private lateinit var OKjsonObject: JSONObject

        /**
         * When offline, this already reports {"error":"No Network Connected!"} to the callback, so
         * callers simply return without calling back again.
         */
        private fun is_connected(): Boolean {
            if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
                if (mCallback != null) mCallback.onTaskComplete(cook_error_msg("No Network Connected!"), "")
                return false
            }
            return true
        }

        fun show_dialog(msg: String) {
            if (!is_show_dialog) return
            if (mActivity != null) {
                dialog = CustomProgressDialog(mActivity)
                if (msg === "") dialog.setMessage("") else dialog.setMessage(msg)
                // Non-cancelable, so the user cannot close the dialog while a read is pending.
                dialog.setCancelable(false)
                dialog.show()
            }
        }

        fun dismiss_dialog() {
            if (!is_show_dialog) return
            if (dialog != null && dialog.isShowing())
                dialog.dismiss()
        }

        /**
         * Each child of "data" becomes one Merchants, in snapshot order. For example, a node with
         * three children yields a three-element ArrayList, and a missing node yields "" as the
         * payload.
         */
        fun fetchData() {
            if (!is_connected()) return
            show_dialog("")
            var reference: Query = mDatabase!!.child("data")
            // A single-value listener fires once and detaches, so each fetch produces exactly one
            // callback.
            reference.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        val iterator: MutableIterator<DataSnapshot> = dataSnapshot.children.iterator()
                        var merchantsList: ArrayList<Merchants> = ArrayList<Merchants>()
                        while (iterator.hasNext()) {
                            val merchant: DataSnapshot = iterator.next()
                            // Merchants.parser throws if any required field is absent or has
                            // another type, and that exception is raised inside onDataChange.
                            merchantsList.add(Merchants.parser(merchant))
                        }
                        dismiss_dialog()
                        mCallback!!.onTaskComplete("{}", merchantsList)
                    } else {
                        dismiss_dialog()
                        mCallback!!.onTaskComplete("{}", "")
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Log.e(TAG, databaseError.message)
                    dismiss_dialog()
                    mCallback!!.onTaskComplete(cook_error_msg(databaseError.message), "")
                }
            })
        }

        /**
         * Passes the raw value of "email" as Firebase returns it, which could be a String, number
         * or Map depending on what is stored there.
         */
        fun fetchEmail() {
            if (!is_connected()) return
            show_dialog("")
            var reference: Query = mDatabase!!.child("email")
            reference.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        val email = dataSnapshot.value
                        dismiss_dialog()
                        mCallback!!.onTaskComplete("{}", email!!)
                    } else {
                        dismiss_dialog()
                        mCallback!!.onTaskComplete("{}", "")
                    }
                }

                // For example, a permission-denied read arrives here, and its message becomes
                // {"error":"..."} for the callback.
                override fun onCancelled(databaseError: DatabaseError) {
                    Log.e(TAG, databaseError.message)
                    dismiss_dialog()
                    mCallback!!.onTaskComplete(cook_error_msg(databaseError.message), "")
                }
            })
        }

        /**
         * Logs the exception message, dismisses the dialog and calls back with two empty strings.
         */
        private fun checkException( e: Exception?) {
            var message = ""
            try {
                throw e!!
            } catch (e: FirebaseAuthUserCollisionException) {
                message += "Email address already exist."
            } catch (e: FirebaseAuthInvalidUserException) {
                message += "Invalid Email Address.."
            } catch (e: FirebaseAuthInvalidCredentialsException) {
                message += "Email and password donot match"
            } catch (e: Exception) {
                Log.e("FIREBASE", e.message!!)
            }
            message = e!!.message!!
            Log.e(TAG, message)
            dismiss_dialog()
            if (mCallback != null) mCallback.onTaskComplete("", "")
        }

        /**
         * For example, "No Network Connected!" becomes {"error":"No Network Connected!"}, and if
         * building the JSON fails the fallback is "{}".
         */
        private fun cook_error_msg(msg: String): String {
            try {
                val jsonobj = JSONObject()
                jsonobj.put("error", msg)
                return jsonobj.toString()
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            return "{}"
        }

        /**
         * Reads the shared handles from Constants and fills in any that are null via getInstance,
         * storing them back so that later instances skip creation.
         */
        init {
            mActivity = activity
            this.mContext = mContext
            this.mCallback = mCallback
            this.is_show_dialog = is_show_dialog

            auth = Constants.auth
            storage = Constants.storage
            mDatabase = Constants.mDatabase
            if(auth == null) {
                Constants.auth = FirebaseAuth.getInstance()
                auth = Constants.auth
            }
            if(mDatabase == null) {
                Constants.mDatabase = FirebaseDatabase.getInstance().reference
                mDatabase = Constants.mDatabase
            }
            if(storage == null) {
                Constants.storage = FirebaseStorage.getInstance()
                storage = Constants.storage
            }
            try {
                OKjsonObject = JSONObject()
                OKjsonObject.put("ResultCode", 200)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
}
