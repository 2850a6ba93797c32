package battery

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.context.AppContextHolder
import monitor.BaseMonitor

/**
 * Battery temperature from the sticky BATTERY_CHANGED broadcast, which gives tenths of a degree.
 */
class BatteryMonitor : BaseMonitor() {

    override fun getTemperature(): Float {
        return try {
            val intent: Intent? = AppContextHolder.getAppContext()
                .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val tenths = intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE) ?: Int.MIN_VALUE
            if (tenths == Int.MIN_VALUE) defaultTemperature() else tenths / 10f
        } catch (e: Exception) {
            defaultTemperature()
        }
    }
}
