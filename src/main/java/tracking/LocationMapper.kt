/*
 * Builds LocationPoint records from a platform Location or a stored YRLocationEntity, stamping
 * each with the device id, a source code and the wall-clock receipt time. Only the Location path
 * passes its timestamp through adjustGpsTime.
 */
package tracking

import android.location.Location
import com.pelreza.escort.entity.local.YRLocationEntity
import gps.LocationPoint

object LocationMapper {

    fun fromLocation(deviceId: String, location: Location, source: Int): LocationPoint {
        return LocationPoint().apply {
            this.deviceId = deviceId
            accuracy = location.accuracy
            speed = location.speed
            bearing = location.bearing
            longitude = location.longitude
            latitude = location.latitude
            altitude = location.altitude
            time = location.time.adjustGpsTime()
            this.source = source
            receivedAt = System.currentTimeMillis()
        }
    }

    fun fromEntity(deviceId: String, location: YRLocationEntity, source: Int): LocationPoint {
        return LocationPoint().apply {
            this.deviceId = deviceId
            // Accuracy is converted to Float to match the field on the platform Location path.
            accuracy = location.accuracy.toFloat()
            speed = location.speed
            bearing = location.direction
            longitude = location.longitude
            latitude = location.latitude
            altitude = location.altitude
            time = location.time
            this.source = source
            receivedAt = System.currentTimeMillis()
        }
    }

    /** 高德轨迹上传的点：实体的位置加上卫星数 */
    fun toLocationPoint(deviceId: String, location: YRLocationEntity, satellitesNum: Int): LocationPoint {
        return fromEntity(deviceId, location, 0).apply {
            this.satellitesNum = satellitesNum
        }
    }


    /*** 时间戳比当前时间早 600000000000 毫秒及以上时，补加 619315200000 毫秒（1024 周）
     */
    fun Long.adjustGpsTime(): Long {
        // Example: a time 700000000000 ms before now qualifies and becomes 80684800000 ms before
        // now, while a time 500000000000 ms old is left unchanged. A future time gives a negative
        // difference and is never adjusted.
        val isAdjust = System.currentTimeMillis() - this >= 600000000000
        return if (isAdjust)
            this + 619315200000
        else
            this
    }

}
