/*
 * Holds the map navigation screen's state as LiveData: the preferred navigation way, current
 * location, map padding and route plan. On creation it moves settings from an older preferences
 * file into PreferenceStore. It then restores the saved navigation way, replacing anything but 1,
 * 2 or 3 with -1. The setters build fresh padding and route objects from the current values, so
 * callers pass only what changes, and setNaviWay persists the choice so it survives the next
 * creation.
 */
package app.nav

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.context.AppContextHolder
import app.core.LatLngWrapper
import app.preference.PreferenceStore
import app.ui.StatusViewModel
import com.pelreza.escort.entity.local.AmapMapPadding
import com.pelreza.escort.entity.local.AmapRoadInfo
import com.pelreza.escort.entity.local.AmapRoutePlanParams
import com.pelreza.escort.entity.local.YRLatLng
import java.io.File
import org.json.JSONArray

class MapNavViewModel : StatusViewModel() {

    private val preferenceStore by lazy {
        PreferenceStore("escort.sp.amap.nav")
    }

    val naviWayLiveData = MutableLiveData<@AmapNaviWay Int>()

    val locationLiveData = MutableLiveData<Location>()

    val mapPaddingLiveData =
        MutableLiveData<AmapMapPadding>(AmapMapPadding())

    val routePlanLiveData =
        MutableLiveData<AmapRoutePlanParams>(AmapRoutePlanParams())

    /**
     * Migration runs only while the old file exists and deletes it at the end, so it happens once;
     * values already in the new store are never overwritten.
     */
    init {
        //兼容旧的存储
        val context = AppContextHolder.getAppContext()
        val oldSPFile = File("/data/data/${context.packageName}/shared_prefs/escort.sp.baidu.nav.xml")
        if (oldSPFile.exists()) {
            val oldSP = context
            .getSharedPreferences("escort.sp.baidu.nav", Context.MODE_PRIVATE)
            if (!preferenceStore.contains("key.default.navi.way")
                && oldSP.contains("key.default.navi.way")
            ) {
                val oldValue = oldSP.getInt("key.default.navi.way", -1)
                preferenceStore.putInt("key.default.navi.way", oldValue)
            }
            if (!preferenceStore.contains("key.search.history.list")
                && oldSP.contains("key.search.history.list")
            ) {
                val oldJsonArray = oldSP.getString("key.search.history.list", "").run {
                    JSONArray(this)
                }
                // Each saved entry must carry keyword, address and a latLng object with numeric
                // latitude and longitude; the point is converted and checked with isValid before
                // it becomes an AmapRoadInfo.
                val oldList = mutableListOf<AmapRoadInfo>()
                for (i in 0 until oldJsonArray.length()) {
                    // A malformed entry throws inside this try and is skipped on its own, leaving
                    // the other entries to migrate.
                    try {
                        val item = oldJsonArray.getJSONObject(i)
                        val name = item.optString("keyword") ?: continue
                        val address = item.optString("address") ?: continue
                        val latLng = item.optJSONObject("latLng") ?: continue
                        val lat = latLng.optDouble("latitude")
                        val lng = latLng.optDouble("longitude")
                        if (lat.isNaN() || lng.isNaN()) continue
                        val amapLatLng = with(LatLngWrapper(3, name, lat, lng)) {
                            convertToType2()
                        }
                        if (!amapLatLng.isValid()) continue
                        val roadInfo = AmapRoadInfo(
                            name, address,
                            YRLatLng(amapLatLng.latitude, amapLatLng.longitude)
                        )
                        oldList.add(roadInfo)
                    } catch (e: Exception) {
                    }
                    // The list is rewritten after each entry, so the stored list ends up holding
                    // every entry that converted.
                    preferenceStore.putList("key.search.history.list", oldList)
                }
            }
            oldSPFile.delete()
        }
        val naviWay = preferenceStore.getInt("key.default.navi.way", -1)
        naviWayLiveData.value = if (isValidNaviWay(naviWay)) naviWay else -1
    }

    fun resetRoutePlan() {
        routePlanLiveData.value = AmapRoutePlanParams()
    }

    fun swapRoutePoints() {
        // Swaps in place on the existing params object and reassigns it so observers are notified;
        // the !! relies on the value never being set to null.
        val value = routePlanLiveData.value!!
        value.let {
            val start = it.startPoint
            it.startPoint = it.destination
            it.destination = start
        }
        routePlanLiveData.value = value
    }

    fun setNaviWay(@AmapNaviWay naviWay: Int) {
        val lastNaviWay = naviWayLiveData.value
        // Storage is written only when the value changes; for example, choosing 2 twice saves
        // once.
        if (lastNaviWay == null || naviWay != lastNaviWay) {
            naviWayLiveData.value = naviWay
            preferenceStore.putInt("key.default.navi.way", naviWay)
        }
    }

    /**
     * Defaults read the current padding, so setMapPadding(top = 100) changes only the top edge.
     */
    fun setMapPadding(
        left: Int = mapPaddingLiveData.value!!.left,
        right: Int = mapPaddingLiveData.value!!.right,
        top: Int = mapPaddingLiveData.value!!.top,
        bottom: Int = mapPaddingLiveData.value!!.bottom,
    ) {
        mapPaddingLiveData.value = AmapMapPadding(left, right, top, bottom)
    }

    /**
     * 省略的参数沿用[AmapRoutePlanParams]中的旧值
     */
    fun setRoutePlan(
        startPoint: AmapRoadInfo? = routePlanLiveData.value?.startPoint,
        passby1: AmapRoadInfo? = routePlanLiveData.value?.passby1,
        passby2: AmapRoadInfo? = routePlanLiveData.value?.passby2,
        passby3: AmapRoadInfo? = routePlanLiveData.value?.passby3,
        destination: AmapRoadInfo? = routePlanLiveData.value?.destination
    ) {
        // Only omitted arguments keep their old values; passing null explicitly clears that point.
        routePlanLiveData.value = AmapRoutePlanParams(startPoint, passby1, passby2, passby3, destination)
    }

    companion object {

        fun isValidNaviWay(value: Int) =
            value == 1
                    || value == 3
                    || value == 2

    }

}
