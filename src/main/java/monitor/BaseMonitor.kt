package monitor

/**
 * A device health reading for DeviceMonitorWorker, which logs toString(). A monitor overrides the
 * readings it has; the others give defaultTemperature().
 */
abstract class BaseMonitor {

    open fun getTemperature(): Float = defaultTemperature()

    open fun getGpuTemperature(): Float = defaultTemperature()

    /**
     * -1 means no reading.
     */
    fun defaultTemperature(): Float = -1f

    override fun toString(): String {
        return "${javaClass.simpleName}{temperature=${getTemperature()}, gpuTemperature=${getGpuTemperature()}}"
    }
}
