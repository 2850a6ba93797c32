/*
 * Carries a coordinate from the JavaScript side, tagged with its datum, and converts it to BD09,
 * GCJ02 or WGS84 on demand. Each getter picks a CoordinateConverter conversion by coordType. A
 * point already in the target system is passed through unchanged, and the result is wrapped in a
 * YRLatLng.
 */
package com.pelreza.escort.entity.jsbridge

import com.pelreza.escort.entity.local.YRLatLng
import app.core.CoordinateConverter
import java.io.Serializable
import kotlin.math.abs

/**
 * Serializable is needed because RoadNavigationEntity, itself Serializable, holds two of these.
 * When coordType is left out of a Kotlin constructor call, it defaults to GCJ02.
 */
data class JsLatLng(
    val coordType: Int = TYPE_GCJ02, // 坐标点类型，wgs84(1)，gcj02(2)，bd09(3)
    val latitude: Double, // 纬度
    val longitude: Double, // 经度
) : Serializable {

    companion object {
        const val TYPE_WGS84 = 1
        const val TYPE_GCJ02 = 2
        const val TYPE_BD09 = 3
    }

    /**
     * 获取百度坐标
     */
    fun getBD09LatLng(): YRLatLng {
        // An unknown coordType falls into else and is returned as given, as with TYPE_BD09; e.g.
        // coordType 0 yields the raw latitude and longitude.
        val latLng = when (coordType) {
            TYPE_WGS84 -> CoordinateConverter.wgs84ToBd09(
                projectLatLng = CoordinateConverter.LatLng(
                    latitude = latitude,
                    longitude = longitude
                )
            )
            TYPE_GCJ02 -> CoordinateConverter.gcj02ToBd09(
                projectLatLng = CoordinateConverter.LatLng(
                    latitude = latitude,
                    longitude = longitude
                )
            )
            TYPE_BD09 -> CoordinateConverter.LatLng(
                latitude = latitude,
                longitude = longitude
            )
            else -> CoordinateConverter.LatLng(
                latitude = latitude,
                longitude = longitude
            )
        }
        return YRLatLng(latLng)
    }

    /**
     * Same dispatch aimed at GCJ02: WGS84 and BD09 input are converted, while GCJ02 and unknown
     * types pass through.
     */
    fun getGcj02LatLng(): YRLatLng {
        val latLng = when (coordType) {
            TYPE_WGS84 -> CoordinateConverter.wgs84ToGcj02(
                projectLatLng = CoordinateConverter.LatLng(
                    latitude = latitude,
                    longitude = longitude
                )
            )
            TYPE_GCJ02 -> CoordinateConverter.LatLng(
                latitude = latitude,
                longitude = longitude
            )
            TYPE_BD09 -> CoordinateConverter.bd09ToGcj02(
                projectLatLng = CoordinateConverter.LatLng(
                    latitude = latitude,
                    longitude = longitude
                )
            )
            else -> CoordinateConverter.LatLng(
                latitude = latitude,
                longitude = longitude
            )
        }
        return YRLatLng(latLng)
    }

    /**
     * Aimed at WGS84: GCJ02 and BD09 input are converted, while WGS84 and unknown types pass
     * through untouched.
     */
    fun getWGS84LatLng(): YRLatLng {
        val latLng = when (coordType) {
            TYPE_WGS84 -> CoordinateConverter.LatLng(
                latitude = latitude,
                longitude = longitude
            )
            TYPE_GCJ02 -> CoordinateConverter.gcj02ToWgs84(
                projectLatLng = CoordinateConverter.LatLng(
                    latitude = latitude,
                    longitude = longitude
                )
            )
            TYPE_BD09 -> CoordinateConverter.bd09ToWgs84(
                projectLatLng = CoordinateConverter.LatLng(
                    latitude = latitude,
                    longitude = longitude
                )
            )
            else -> CoordinateConverter.LatLng(
                latitude = latitude,
                longitude = longitude
            )
        }
        return YRLatLng(latLng)
    }

    /**
     * 经度和纬度都不等于0时，视为坐标有效
     */
    fun isValid(): Boolean {
        // Both magnitudes must exceed 0.000001, so any point on the equator or prime meridian
        // fails. For example, (0.0000005, 116.4) fails and (-39.9, 116.4) passes, because abs
        // ignores the sign.
        return abs(latitude) - 0.000001 > 0 && abs(longitude) - 0.000001 > 0
    }
}
