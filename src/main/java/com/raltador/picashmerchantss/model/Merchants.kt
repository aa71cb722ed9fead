/*
 * Map marker model: each merchant record from the database becomes a cluster item that the maps
 * clustering library places using its position, title and snippet. parser builds an instance from
 * one DataSnapshot and derives latlng from lat and long. The Serializable form carries the plain
 * fields, but latlng is transient, so it is not serialized.
 */
package com.raltador.picashmerchantss.model

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.DataSnapshot
import com.google.maps.android.clustering.ClusterItem
import java.io.Serializable

class Merchants : ClusterItem, Serializable {

    var id:String = ""
    var name:String = ""
    var address:String = ""
    var paid:String = ""
    var category:String = ""
    var phone:String = ""
    var url:String = ""
    var lat:Double = 0.0
    var long:Double = 0.0
    @Transient var latlng: LatLng? = null
    /**
     * Joins address and phone with a newline. For example, "1 Main St" and "555" give "1 Main
     * St\n555", and an empty phone gives just the address.
     */
    override fun getSnippet(): String? {
        var txt = this.address
        if(this.phone != "")
            txt += "\n" + this.phone
        return txt
    }

    override fun getTitle(): String? {
        return this.name
    }

    /**
     * Relies on latlng having been set by parser.
     */
    override fun getPosition(): LatLng {
        return this.latlng!!
    }

    override fun getZIndex(): Float? {
        return 0.0f
    }

    companion object {
        /**
         * The snapshot key becomes id. Each text field must be stored as a String, and lat and
         * long accept any Number, so a stored Long 10 becomes 10.0.
         */
        public fun parser(snapshot: DataSnapshot) : Merchants{
            val res = Merchants()
            res.id = snapshot.key!!
            res.name = snapshot.child("name").value as String
            res.address = snapshot.child("address").value as String
            res.paid = snapshot.child("paid").value as String
            res.category = snapshot.child("category").value as String
            res.phone = snapshot.child("phone").value as String
            res.lat = (snapshot.child("lat").value as Number).toDouble()
            res.long = (snapshot.child("long").value as Number).toDouble()
            res.url = snapshot.child("url").value as String
            res.latlng = LatLng(res.lat, res.long)
            return res
        }
    }
}
