package app.core

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标系转换：WGS-84（GPS）、GCJ-02（国测局，腾讯/高德）、BD-09（百度）
 *
 * WGS-84 and GCJ-02 differ only inside China; points outside are returned as they are. GCJ-02 to
 * WGS-84 has no closed form and is the usual one-step inverse (error below a few metres).
 */
object CoordinateConverter {

    data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

    private const val AXIS = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val X_PI = Math.PI * 3000.0 / 180.0

    fun wgs84ToGcj02(projectLatLng: LatLng): LatLng {
        if (isOutOfChina(projectLatLng)) return projectLatLng
        val offset = offset(projectLatLng)
        return LatLng(projectLatLng.latitude + offset.latitude, projectLatLng.longitude + offset.longitude)
    }

    fun gcj02ToWgs84(projectLatLng: LatLng): LatLng {
        if (isOutOfChina(projectLatLng)) return projectLatLng
        val offset = offset(projectLatLng)
        return LatLng(projectLatLng.latitude - offset.latitude, projectLatLng.longitude - offset.longitude)
    }

    fun gcj02ToBd09(projectLatLng: LatLng): LatLng {
        val x = projectLatLng.longitude
        val y = projectLatLng.latitude
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        return LatLng(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
    }

    fun bd09ToGcj02(projectLatLng: LatLng): LatLng {
        val x = projectLatLng.longitude - 0.0065
        val y = projectLatLng.latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return LatLng(z * sin(theta), z * cos(theta))
    }

    fun wgs84ToBd09(projectLatLng: LatLng): LatLng = gcj02ToBd09(wgs84ToGcj02(projectLatLng))

    fun bd09ToWgs84(projectLatLng: LatLng): LatLng = gcj02ToWgs84(bd09ToGcj02(projectLatLng))

    private fun isOutOfChina(latLng: LatLng): Boolean =
        latLng.longitude < 72.004 || latLng.longitude > 137.8347 || latLng.latitude < 0.8293 || latLng.latitude > 55.8271

    /**
     * GCJ-02 minus WGS-84 at the given point, in degrees (latitude, longitude).
     */
    private fun offset(latLng: LatLng): LatLng {
        val x = latLng.longitude - 105.0
        val y = latLng.latitude - 35.0
        val dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0 +
            (20.0 * sin(y * Math.PI) + 40.0 * sin(y / 3.0 * Math.PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * Math.PI) + 320 * sin(y * Math.PI / 30.0)) * 2.0 / 3.0
        val dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0 +
            (20.0 * sin(x * Math.PI) + 40.0 * sin(x / 3.0 * Math.PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * Math.PI) + 300.0 * sin(x / 30.0 * Math.PI)) * 2.0 / 3.0
        val radLat = latLng.latitude / 180.0 * Math.PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        return LatLng(
            (dLat * 180.0) / ((AXIS * (1 - EE)) / (magic * sqrtMagic) * Math.PI),
            (dLng * 180.0) / (AXIS / sqrtMagic * cos(radLat) * Math.PI)
        )
    }
}
