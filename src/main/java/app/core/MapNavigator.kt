package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import ext.isIntentResolvable

/**
 * Hands a route over to an installed map app. Points come in GCJ-02; Baidu gets them in BD-09.
 * Each call returns whether the app was started.
 */
class MapNavigator(private val context: Context) {

    fun navigateWithBaidu(start: LatLngWrapper, end: LatLngWrapper, passby: List<LatLngWrapper>): Boolean {
        val url = "baidumap://map/direction?origin=${start.toBaidu()}&destination=${end.toBaidu()}" +
            (if (passby.isEmpty()) "" else "&waypoints=" + passby.joinToString("|") { it.toBaidu() }) +
            "&coord_type=bd09ll&mode=driving&src=${context.packageName}"
        return open(url, null)
    }

    fun navigateWithAmap(start: LatLngWrapper, end: LatLngWrapper): Boolean {
        val url = "amapuri://route/plan?sourceApplication=${context.packageName}" +
            "&slat=${start.latitude}&slon=${start.longitude}&sname=${Uri.encode(start.name)}" +
            "&dlat=${end.latitude}&dlon=${end.longitude}&dname=${Uri.encode(end.name)}&dev=0&t=0"
        return open(url, "com.autonavi.minimap")
    }

    fun navigateWithTencent(start: LatLngWrapper, end: LatLngWrapper): Boolean {
        val url = "qqmap://map/routeplan?type=drive" +
            "&from=${Uri.encode(start.name)}&fromcoord=${start.latitude},${start.longitude}" +
            "&to=${Uri.encode(end.name)}&tocoord=${end.latitude},${end.longitude}&referer=${context.packageName}"
        return open(url, "com.tencent.map")
    }

    private fun LatLngWrapper.toBaidu(): String {
        val point = CoordinateConverter.gcj02ToBd09(CoordinateConverter.LatLng(latitude, longitude))
        return "${point.latitude},${point.longitude}"
    }

    private fun open(url: String, packageName: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            packageName?.let { setPackage(it) }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (!intent.isIntentResolvable()) return false
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
