package gps

/**
 * 一个轨迹点
 */
class LocationPoint {
    var deviceId: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var altitude: Double = 0.0
    var accuracy: Float = 0F
    var speed: Float = 0F
    var bearing: Float = 0F

    /** 定位时间 */
    var time: Long = 0L
    var source: Int = 0

    /** 卫星数量 */
    var satellitesNum: Int = 0

    /** 本地收到该点的时间 */
    var receivedAt: Long = 0L
}
