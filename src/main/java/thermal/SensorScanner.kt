/*
 * Collects temperature samples from Linux sysfs and fixed device files into the shared readings
 * list. readSensors clears that list first and then fills it. It probes four numbered directory
 * families with scanZones, then the fixed sensorPaths with scanKnownPaths. Both scanners read
 * through CPUID.instance. They drop unreadable or out-of-range values and scale raw numbers to
 * degrees before appending. Finally readSensors removes duplicate names and zero temperatures from
 * the result.
 */
package thermal

import com.pelreza.lib_utils.monitor.v2.util.CPUID

class SensorScanner {

    companion object {
    }

    // known fixed sensor file locations
    val sensorPaths = arrayOf(
        "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
        "/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp",
        "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
        "/sys/devices/platform/omap_i2c.1/i2c-1/1-0055/power_supply/bq27520-0/temp",
        "/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature",
        "/sys/devices/platform/tegra_tmon/temp1_input",
        "/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/ext_temperature",
        "/sys/devices/platform/tegra-tsensor/tsensor_temperature",
        "/sys/kernel/debug/tegra_thermal/temp_tj",
        "/sys/devices/platform/s5p-tmu/temperature",
        "/sys/devices/platform/s5p-tmu/curr_temp",
        "/sys/devices/platform/s5p-tmu/temperature",
        "/sys/class/hwmon/hwmon0/device/temp1_input",
        "/sys/class/hw_thermal/temp",
        "/sys/devices/virtual/sec/sec-pa-thermistor/temperature",
        "/sys/devices/virtual/sec/sec-ap-thermistor/temperature",
        "/sys/devices/platform/battery/power_supply/battery/temp",
        "/sys/devices/virtual/nxp/tfa_cal/temp",
        "/sys/devices/virtual/sec/exynos_tmu/curr_temp",
        "/sys/htc/cpu_temp",
        "/vendor/bin/mktemp",
        "/system/bin/mktemp",
        "/sys/devices/platform/10080000.ISP/temp",
        "/sys/devices/platform/10080000.LITTLE/temp",
        "/sys/devices/platform/10080000.CP/temp",
        "/sys/devices/platform/10080000.BIG/temp",
        "/sys/devices/platform/10080000.G3D/temp",
        "/sys/devices/platform/10080000.NPU/temp",
        "/sys/devices/virtual/sensors/gyro_sensor/temperature",
        "/sys/devices/virtual/audio/amp/curr_temperature_0"
    )

    /**
     * Is shared by both scanners, which only append to it. readSensors clears it at the start, so
     * calling scanZones or scanKnownPaths on their own adds to whatever is already there.
     */
    val readings = mutableListOf<SensorReading>()

    /**
     * The order of the scans matters because distinctBy keeps the first reading for each name. A
     * hwmon entry therefore wins over a thermal zone with the same type, and the zone families win
     * over the fixed paths.
     */
    fun readSensors(): List<SensorReading> {

        readings.clear()

        // scan "/sys/class/hwmon/hwmon<i>"
        scanZones(
            100,
            "/sys/class/hwmon/hwmon" to "/temp1_input",
            "/sys/class/hwmon/hwmon" to "/name",
        )

        // scan "/sys/class/thermal/thermal_zone<i>"
        scanZones(
            100,
            "/sys/class/thermal/thermal_zone" to "/temp",
            "/sys/class/thermal/thermal_zone" to "/type",
        )

        // also scan "/sys/devices/virtual/thermal/thermal_zone<i>"
        scanZones(
            100,
            "/sys/devices/virtual/thermal/thermal_zone" to "/temp",
            "/sys/devices/virtual/thermal/thermal_zone" to "/type",
        )

        // also scan "/sys/devices/virtual/hwmon/hwmon<i>"
        scanZones(
            100,
            "/sys/devices/virtual/hwmon/hwmon" to "/temp1_input",
            "/sys/devices/virtual/hwmon/hwmon" to "/name",
        )

        // scan some known paths
        scanKnownPaths()

        // avoid duplicates
        return readings.distinctBy { it.name }.filter { it.temp != 0f }
    }

    /**
     * Builds paths as prefix plus index plus suffix for indices 0 until count. For example, i = 3
     * gives /sys/class/thermal/thermal_zone3/temp. The name comes from the same index with the
     * second suffix.
     */
    fun scanZones(count: Int, tempPaths: Pair<String, String>, namePaths: Pair<String, String>) {
        var reading = SensorReading()
        for (i in 0 until count) {
            val tempPath = tempPaths.first + i + tempPaths.second
            reading = reading.copy(tempPath = tempPath)
            val tempC = try {
                var tempC = CPUID.instance.readSystemFileAsFloat(tempPath).toFloat()

                // A failed read throws and lands in the catch. A value below 0 or above 150000
                // skips the index before its name file is read.
                if (tempC !in 0f..150000f) {
                    continue
                }

                val namePath = namePaths.first + i + namePaths.second
                val readName = CPUID.instance.readSystemFileAsString(namePath)
                reading = reading.copy(namePath = namePath, name = readName)
                // The branches are checked in order, so the third one only takes values from 150
                // up to but not including 1500. Worked examples: 45000 becomes 45.0, 4500 becomes
                // 45.0, 450 becomes 45.0, and 45 stays as it is.
                when {
                    tempC > 15000 -> {
                        tempC /= 1000f
                    }

                    tempC in 1500f..15000f -> {
                        tempC /= 100f
                    }

                    tempC in 150f..15000f -> {
                        tempC /= 10f
                    }
                }

                tempC
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }

            try {
                reading = reading.copy(temp = tempC)
                readings.add(reading)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Walks every entry of sensorPaths and applies the same 0 to 150000 range check and
     * divide-by-1000, 100 or 10 scaling as scanZones. It never reads a name file, so namePath
     * stays empty.
     */
    fun scanKnownPaths() {
        var reading = SensorReading()
        for (i in sensorPaths.indices) {

            val tempPath = sensorPaths[i]
            var tempC = try {
                val tempC = CPUID.instance.readSystemFileAsFloat(tempPath).toFloat()
                reading = reading.copy(tempPath = tempPath)

                if (tempC !in 0f..150000f) {
                    continue
                }

                tempC
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }

            try {
                // The name is built from the array index, so every fixed path gets its own name
                // and distinctBy in readSensors does not merge them.
                val name = "Thermal sensor $i"
                when {
                    tempC > 15000 -> {
                        tempC /= 1000f
                    }

                    tempC > 1500 -> {
                        tempC /= 100f
                    }

                    tempC > 150 -> tempC /= 10f
                }

                reading = reading.copy(name = name, temp = tempC)
                readings.add(reading)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
