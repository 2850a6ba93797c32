package u5

import com.google.gson.Gson
import gps.LocationPoint

/**
 * 轨迹点打包：一批点写成 GpsV2Entity 的 data
 */
class LocationPointPacker {

    /** The points as UTF-8 JSON, in the order given. */
    fun pack(points: ArrayList<LocationPoint>): ByteArray {
        return Gson().toJson(points).toByteArray(Charsets.UTF_8)
    }
}
