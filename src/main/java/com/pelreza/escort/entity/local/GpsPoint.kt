/*
 * A location entry holding latitude, longitude and an address that is never stored blank, falling
 * back to the UNKNOWN_ADDRESS placeholder.
 */
package com.pelreza.escort.entity.local

/**
 * 定位数据条目
 */
class GpsPoint {
    /**
     * 设置 gps 数据信息
     */
    fun setGps(latitude: Double, longitude: Double) {
        this.lat = latitude
        this.lon = longitude
    }

    /**
     * 纬度
     */
    var lat: Double = 0.0

    /**
     * 经度
     */
    var lon: Double = 0.0

    /**
     * 地址，为空时记为未知
     */
    var address: String = UNKNOWN_ADDRESS
        set(value) {
            // Blank input such as spaces is stored as UNKNOWN_ADDRESS, so isRoadInfoEmpty then
            // reports true.
            field = if (value.isNullOrBlank()) UNKNOWN_ADDRESS else value
        }

    /**
     * 判断地址信息是否为空
     */
    val isRoadInfoEmpty: Boolean
        get() = address.isBlank() || address == UNKNOWN_ADDRESS

    companion object {
        const val UNKNOWN_ADDRESS = "未知"
    }
}
