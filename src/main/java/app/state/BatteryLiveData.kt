/*
 * Publishes battery status only while observed: becoming active registers a receiver for the
 * battery-changed broadcast and seeds the value, and becoming inactive unregisters it.
 */
package app.state

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import app.context.AppContextHolder
import com.pelreza.escort.common.receiver.BatteryStatusReceiver
import com.pelreza.escort.entity.local.BatteryStatus

object BatteryLiveData : LiveData<BatteryStatus>() {

    val batteryReceiver = BatteryStatusReceiver()

    val batteryFilter = IntentFilter("android.intent.action.BATTERY_CHANGED")

    override fun onActive() {
        super.onActive()
        // For this sticky broadcast registerReceiver returns the last battery intent, which may be
        // null, so a value is available immediately.
        val defaultValue: Intent? = AppContextHolder.getAppContext().registerReceiver(batteryReceiver, batteryFilter)
        updateStatus(BatteryStatus(defaultValue))
    }

    override fun onInactive() {
        super.onInactive()
        AppContextHolder.getAppContext().unregisterReceiver(batteryReceiver)
    }

    fun updateStatus(status: BatteryStatus) {
        value = status
    }

}
