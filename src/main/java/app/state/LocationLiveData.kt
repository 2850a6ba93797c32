/*
 * Publishes device locations from a LocationProvider only while observed, and forwards every
 * location, null included, to LocationSinkLiveData.
 */
package app.state

import androidx.lifecycle.LiveData
import app.util.ThreadUtil
import com.pelreza.escort.entity.local.YRLocationEntity
import location.LocationProvider
import location.TencentLocationProvider

object LocationLiveData : LiveData<YRLocationEntity?>() {

    var locationProvider: LocationProvider = TencentLocationProvider()

    /**
     * Reassignable hook that onActive hands to the provider; the default routes each fix into
     * setLocation.
     */
    var locationCallback: ((YRLocationEntity?) -> Unit)? = { location ->
        dispatchLocation(this, location)
    }

    private fun dispatchLocation(liveData: LocationLiveData, location: YRLocationEntity?) {
        liveData.setLocation(location)
    }

    /**
     * 设置当前位置信息，会触发消息到 LocationSinkLiveData
     * @param value 最新的定位信息
     */
    public fun setLocation(value: YRLocationEntity?) {
        if (ThreadUtil.isMainThread()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
        // Runs on the caller's thread at once, even when the value itself is only posted.
        LocationSinkLiveData.onLocationUpdate(value)
    }

    override fun onActive() {
        super.onActive()
        locationProvider.setCallback(locationCallback)
        locationProvider.onActive()
    }

    override fun onInactive() {
        super.onInactive()
        // The callback is cleared before stopping so no late fix reaches setLocation.
        locationProvider.setCallback(null)
        locationProvider.stop()
    }

}
