/*
 * Holds one GPS fix from trip JSON, defaulting to the current time and 0.0 coordinates, plus a
 * display address set after construction.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

data class TripLatLng(
    @SerializedName("gpsTime")
    val timestamp: Long = System.currentTimeMillis(),
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("lon")
    val lng: Double = 0.0
) {
    /**
     * As a body property it is left out of equals, hashCode, toString and copy, so a copy reads 未知
     * again; a blank value also reads as 未知.
     */
    var formatAddress = "未知"
        get() = if (field.isBlank())
            "未知"
        else
            field

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TripLatLng

        if (timestamp != other.timestamp) return false
        if (lat != other.lat) return false
        return lng == other.lng
    }
}
