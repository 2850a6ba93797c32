/*
 * Gives BaseMonitor CPU and GPU temperatures by rescanning all sensors on each call. It averages
 * the readings whose names match, truncates the average to two decimals, and falls back to
 * defaultTemperature when nothing usable remains.
 */
package thermal

import com.google.gson.Gson
import app.util.AppLogger.logVerbose
import monitor.BaseMonitor
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ThermalMonitor : BaseMonitor() {

    val sensors by lazy {
        SensorScanner()
    }

    companion object {
    }

    override fun getTemperature(): Float {
        val list = sensors.readSensors()
        logVerbose("DeviceMonitorV2", Gson().toJson(list.map { "${it.name}: ${it.temp}" }))
        return try {
            // average of the sensors whose name contains both "therm" and "xo"
            val thermalStr = formatTemperature(
                list.filter { it.name.contains("therm").and(it.name.contains("xo")) }.map { it.temp }.average()
            )
            // An empty match averages to NaN. Whether the formatted text then parses as NaN or not
            // at all, the result becomes defaultTemperature.
            thermalStr.toFloatOrNull()?.takeIf { !it.isNaN() } ?: defaultTemperature()
        } catch (e: Exception) {
            defaultTemperature()
        }
    }

    override fun getGpuTemperature(): Float {
        return try {
            // The name match is case-sensitive, so only names containing lowercase gpu count.
            val gpuFreq = sensors.readSensors().filter { it.name.contains("gpu") }
            val thermalStr = formatTemperature(
                gpuFreq.map { it.temp }.average()
            )
            thermalStr.toFloatOrNull()?.takeIf { !it.isNaN() } ?: defaultTemperature()
        } catch (e: Exception) {
            defaultTemperature()
        }
    }

    // keeps at most two decimals, rounding down
    fun formatTemperature(value: Double): String {
        // Locale.US keeps the decimal point, so toFloatOrNull can parse the text. FLOOR turns
        // 45.678 into 45.67 and -1.234 into -1.24.
        val format = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.FLOOR
        return format.format(value)
    }

}
