/*
 * Holds app-wide settings and shared Firebase handles; the nullable handles stay null until they
 * are assigned.
 */
package com.raltador.picashmerchantss.util

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.FirebaseStorage

object Constants {
    val isLive = false
    val PREF_NAME = "PiCash_pref"
    var storage: FirebaseStorage? = null
    var mDatabase: DatabaseReference? = null
    var auth: FirebaseAuth? = null
}
