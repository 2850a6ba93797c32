/*
 * Holds one position fix, stamped with a separately supplied system time, as a record serialized
 * by Gson under the JSON keys given in its annotations. The secondary constructor copies a
 * platform Location's fields, widening its float accuracy, bearing and speed to Double. Note that
 * the direction field is written under the key gpsBearing. Location type is left at its default of
 * 0.
 */
package com.pelreza.escort.entity.datacollect

import android.location.Location

import com.google.gson.annotations.SerializedName

data class ElementRecognizeLocation(
    /**
     * GPS 时间
     */
    @SerializedName("gpsTime")
    val gpsTime: Long,

    /**
     * 系统时间
     */
    @SerializedName("sysTime")
    val sysTime: Long,

    /**
     * 纬度
     */
    @SerializedName("latitude")
    val latitude: Double,

    /**
     * 经度
     */
    @SerializedName("longitude")
    val longitude: Double,

    /**
     * 海拔
     */
    @SerializedName("altitude")
    val altitude: Double,

    /**
     * 精度 (m)
     */
    @SerializedName("accuracy")
    val accuracy: Double,

    /**
     * 航向
     */
    @SerializedName("gpsBearing")
    val direction: Double,

    /**
     * 速度 (m/s)
     */
    @SerializedName("speed")
    val speed: Double,

    /**
     * 位置信息来源
     */
    @SerializedName("locationType")
    val locationType: Int = 0,
) {
    /**
     * gpsTime takes Location.time, the fix's own timestamp in milliseconds, while sysTime is the
     * caller's clock; locationType is not passed, so it stays 0.
     */
    constructor(sysTime: Long, location: Location) : this(
        location.time,
        sysTime,
        location.latitude,
        location.longitude,
        location.altitude,
        location.accuracy.toDouble(),
        location.bearing.toDouble(),
        location.speed.toDouble()
    )
}
