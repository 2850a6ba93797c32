/*
 * Wraps a location fix from Android or Tencent positioning in one immutable record that remembers
 * which coordinate system its latitude and longitude use. Companion helpers format addresses and
 * speeds and accept null entities, falling back to a placeholder or zero. The three converters
 * read coordType to pick a CoordinateConverter conversion, and return the stored point unchanged
 * when it already matches the target system.
 */
package com.pelreza.escort.entity.local

import android.location.Location

import com.tencent.map.geolocation.TencentLocation

import app.core.CoordinateConverter

data class YRLocationEntity(
    val latitude: Double,
    val longitude: Double,
    val speed: Float,           // 速度：单位 m/s
    val direction: Float,       // 方向
    val accuracy: Double,           // 位置精度
    val satellitesNum: Int,         // 卫星数量
    val coordType: Int = TYPE_BD09, // 坐标类型
    val address: String = "",
    val altitude: Double,       // 海拔
    val time: Long              // 定位时间
) {

    companion object {
        const val TYPE_WGS84 = 1  // WGS84坐标系(常见的GPS返回坐标)
        const val TYPE_GCJ02 = 2  // GCJ-02坐标系(火星坐标系，腾讯坐标系)
        const val TYPE_BD09 = 3   // BD-09百度专用坐标系

        /**
         * Strips each region name from the detail string so only the street-level part remains;
         * for example, detail "北京市海淀区中关村" with city "北京市" and district "海淀区" becomes "中关村".
         */
        fun escortFormatAddress(
            detail: String = "",
            country: String = "", city: String = "",
            province: String = "", district: String = "", town: String = ""
        ) =
            detail.replace(country, "").replace(city, "").replace(province, "").replace(district, "")
                .replace(town, "")
                .let {
                    // If stripping leaves nothing, the raw detail is kept, or the placeholder when
                    // detail itself is blank.
                    if (it.isBlank())
                        if (detail.isBlank()) STR_UNKNOWN else detail
                    else it
                }


        const val STR_UNKNOWN = "未知"

        fun getFormatAddress(entity: YRLocationEntity?) =
            (entity?.address ?: "").let { if (it.isBlank()) STR_UNKNOWN else it }

        /**
         * A null entity yields 0, the same as a stationary fix.
         */
        fun getFormatSpeedInHour(entity: YRLocationEntity?) = entity?.getFormatSpeedInHour() ?: 0
    }

    /**
     * The Int becomes the satellite count; the fix is tagged WGS84 and carries no address.
     */
    constructor(i: Int, location: Location) : this(
        latitude = location.latitude,
        longitude = location.longitude,
        speed = location.speed,
        direction = location.bearing,
        accuracy = location.accuracy.toDouble(),
        satellitesNum = i,
        coordType = TYPE_WGS84,
        address = "",
        altitude = location.altitude,
        time = location.time
    )

    /**
     * 腾讯地址
     */
    constructor(location: TencentLocation) : this(
        latitude = location.latitude,
        longitude = location.longitude,
        speed = location.speed,
        direction = location.bearing,
        accuracy = location.accuracy.toDouble(),
        satellitesNum = 0,
        coordType = TYPE_GCJ02,
        address = escortFormatAddress(
            location.address ?: "", location.nation ?: "", location.city
                ?: "", location.province ?: "", location.district ?: ""
        ),
        altitude = location.altitude,
        time = location.time
    )

    fun getFormatAddress() = if (address.isBlank()) STR_UNKNOWN else address

    /**
     * Converts m/s to km/h and truncates toward zero; 10 m/s gives 10 * 3600 / 1000 = 36.
     */
    fun getFormatSpeedInHour() = (speed * 3600 / 1000.0F).toInt()


    /**
     * The else branch covers a matching type and also any unrecognized coordType, returning the
     * stored point as is.
     */
    fun getWGS84LatLng() = when (coordType) {
        TYPE_GCJ02 -> YRLatLng(CoordinateConverter.gcj02ToWgs84(CoordinateConverter.LatLng(latitude, longitude)))
        TYPE_BD09 -> YRLatLng(CoordinateConverter.bd09ToWgs84(CoordinateConverter.LatLng(latitude, longitude)))
        else -> YRLatLng(CoordinateConverter.LatLng(latitude, longitude))
    }

    fun getGcj02LatLng() = when (coordType) {
        TYPE_WGS84 -> YRLatLng(CoordinateConverter.wgs84ToGcj02(CoordinateConverter.LatLng(latitude, longitude)))
        TYPE_BD09 -> YRLatLng(CoordinateConverter.bd09ToGcj02(CoordinateConverter.LatLng(latitude, longitude)))
        else -> YRLatLng(CoordinateConverter.LatLng(latitude, longitude))
    }

    fun getBD09LatLng() = when (coordType) {
        TYPE_WGS84 -> YRLatLng(CoordinateConverter.wgs84ToBd09(CoordinateConverter.LatLng(latitude, longitude)))
        TYPE_GCJ02 -> YRLatLng(CoordinateConverter.gcj02ToBd09(CoordinateConverter.LatLng(latitude, longitude)))
        else -> YRLatLng(CoordinateConverter.LatLng(latitude, longitude))
    }
}
