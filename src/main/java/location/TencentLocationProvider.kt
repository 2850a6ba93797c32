/*
 * Delivers periodic location updates from the Tencent location SDK to a callback as
 * YRLocationEntity values. onActive builds a request, creates a manager and registers the shared
 * listener; stop unregisters that listener and drops the manager. The callback is read on each
 * update, so replacing it takes effect from the next fix.
 */
package location

import app.context.AppContextHolder
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.pelreza.escort.entity.local.YRLocationEntity

class TencentLocationProvider : LocationProvider {

    companion object Companion;

    private var callback: ((location: YRLocationEntity?) -> Unit)? = null

    override fun setCallback(callback: ((location: YRLocationEntity?) -> Unit)?) {
        this.callback = callback
    }

    private val locationListener = object : TencentLocationListener {

        override fun onLocationChanged(
            location: TencentLocation?,
            error: Int,
            reason: String?
        ) {
            // A failed fix or a null location is reported as null rather than skipped, so callers
            // see errors.
            callback?.invoke(
                if (error == TencentLocation.ERROR_OK && location != null) {
                    YRLocationEntity(location)
                } else null
            )
            if (lastLocation?.latitude != location?.latitude && lastLocation?.longitude != location?.longitude && lastLocation?.time != location?.time) {
                lastLocation = location
            }
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

        }
    }

    private var locationManager: TencentLocationManager? = null
    private var lastLocation: TencentLocation? = null
    override fun stop() {
        // The same listener object is removed as was registered in onActive; after this,
        // locationManager is null until onActive runs again.
        locationManager?.removeUpdates(locationListener)
        locationManager = null
    }

    override fun onActive() {
        // A new manager is created on every call and kept only for stop.
        val local = TencentLocationManager(AppContextHolder.getAppContext())
        val request: TencentLocationRequest = TencentLocationRequest.create()
        request.interval = 10000
        request.requestLevel = 3
        request.isAllowGPS = true
        request.setIndoorLocationMode(true)
        request.locMode = 10
        request.setGpsFirst(true)
        //GPS优先定位超时时间
        request.setGpsFirstTimeOut(3 * 1000)

        local.requestLocationUpdates(request, locationListener)
        //记录位置管理器
        locationManager = local
    }
}
