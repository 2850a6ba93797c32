/*
 * Collects device, hardware, storage, app and network identifiers on Android and returns them
 * mostly as strings, falling back to the UNKNOWN marker, to zero or to a default storage entry
 * when a source is missing or throws. Build fields are read directly. CPU details come from sysfs
 * and /proc/cpuinfo through CpuInfo, whose per-core list feeds both the min/max aggregates and the
 * JSON summary. Storage sizes come from StatFs block counts, and volumes come from StorageManager.
 * MAC lookup goes through MacAddressProvider, which tries four sources in a fixed order, and
 * checkMacAddress turns any invalid result into UNKNOWN. Computed properties reread their source
 * on every access, so nothing is cached.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.media2.SdCardInfo
import java.io.File
import java.lang.reflect.Array
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * The suppression covers the whole object, so no lint warning appears for the serial, IMEI and MAC
 * reads; the getters that make those reads catch exceptions and fall back instead.
 */
@SuppressLint("HardwareIds", "MissingPermission")
object DeviceInfo {

    /**
     * Most getters return this marker on failure; isNotUnknown compares against it without regard
     * to case.
     */
    private val UNKNOWN = "UNKNOWN"

    /**
     * The elvis turns a null Build field into UNKNOWN; these getters never throw.
     */
    val board: String
        get() = Build.BOARD ?: UNKNOWN

    val brand: String
        get() = Build.BRAND ?: UNKNOWN

    val manufacturer: String
        get() = Build.MANUFACTURER ?: UNKNOWN

    val model: String
        get() = Build.MODEL ?: UNKNOWN

    val device: String
        get() = Build.DEVICE ?: UNKNOWN

    val product: String
        get() = Build.PRODUCT ?: UNKNOWN

    val serialNumber: String
        get() {
            // On O and later Build.getSerial throws SecurityException without phone-state
            // permission; that and any other exception become null, which nullToUnknown maps to
            // UNKNOWN, as it does a blank serial.
            val serial = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Build.getSerial()
                } else {
                    Build.SERIAL
                }
            } catch (e: Exception) {
                null
            }
            return nullToUnknown(serial)
        }

    /**
     * CpuInfo keeps no state, so maxFrequency and minFrequency each rescan every core directory
     * when read.
     */
    class CpuInfo {

        val cpuFrequencies: List<Triple<String, String, String>>
            get() {
                return try {
                    // The regex keeps only names like cpu0 or cpu12 and drops siblings such as
                    // cpufreq or cpuidle. Order follows listFiles and is not sorted. An unreadable
                    // frequency file gives "N/A" for that field only, while a null listFiles
                    // result throws inside filter and empties the whole list.
                    File("/sys/devices/system/cpu/")
                            .listFiles()
                            .filter { it.name.matches(Regex("^(cpu)[0-9]+$")) }
                            .map {

                                val min = try {
                                    val minFile = File(it.path, "cpufreq/cpuinfo_min_freq")
                                    minFile.readText().trim()
                                } catch (e: Exception) {
                                    "N/A"
                                }

                                val max = try {
                                    val maxFile = File(it.path, "cpufreq/cpuinfo_max_freq")
                                    maxFile.readText().trim()
                                } catch (e: Exception) {
                                    "N/A"
                                }

                                return@map Triple(it.name, min, max)
                            }
                } catch (e: Exception) {
                    listOf()
                }

            }

        val maxFrequency: String
            get() {
                // Non-numeric values such as "N/A" count as 0. For example, max files of 1800000,
                // 2400000 and N/A give "2400000". Only an empty core list gives UNKNOWN.
                return cpuFrequencies
                        .map { it.third.toLongOrNull() ?: 0L }
                        .maxOrNull()?.toString() ?: UNKNOWN
            }

        val minFrequency: String
            get() {
                // The same mapping applies here, so mins of 300000 and N/A give "0". An empty core
                // list gives UNKNOWN.
                return cpuFrequencies
                        .map { it.second.toLongOrNull() ?: 0L }
                        .minOrNull()?.toString() ?: UNKNOWN
            }

        val hardwareName: String
            get() {
                return try {
                    // The last line starting with Hardware wins, and the text after the first
                    // colon is trimmed, so "Hardware\t: abc123" becomes "abc123". A line with no
                    // colon has indexOf -1, so substring starts at 0 and the whole line is
                    // returned.
                    val line = File("/proc/cpuinfo")
                            .readLines()
                            .findLast { it.startsWith("Hardware") }
                            ?: return UNKNOWN

                    listOf(line)
                            .map { it.substring(it.indexOf(":") + 1, it.length).trim() }
                            .lastOrNull() ?: UNKNOWN
                } catch (e: Exception) {
                    UNKNOWN
                }
            }

        val processorName: String
            get() {
                return try {
                    // The first matching line wins here, and the match is case-sensitive, so lines
                    // beginning with lowercase "processor" are ignored.
                    val line = File("/proc/cpuinfo")
                            .readLines()
                            .find { it.startsWith("Processor") }
                            ?: return UNKNOWN

                    listOf(line)
                            .map { it.substring(it.indexOf(":") + 1, it.length).trim() }
                            .firstOrNull() ?: UNKNOWN
                } catch (e: Exception) {
                    UNKNOWN
                }
            }
    }

    val processorName: String
        get() {
            // A new CpuInfo is built on every access, which rereads /proc/cpuinfo.
            return CpuInfo().processorName
        }

    val cpuInfoJson: String
        get() {
            return try {
                val json = JSONObject()
                // Inside apply, the bare names resolve to CpuInfo's members because it is the
                // innermost receiver. cpuFrequencies is read three times here, through
                // maxFrequency, minFrequency and the array, so sysfs is scanned three times. The
                // output looks like
                // {"processName":…,"cpus":[{"name":"cpu0","minFrequency":"300000","maxFrequency":"1800000"}]}.
                CpuInfo().apply {
                    json.put("processName", processorName)
                    json.put("hardwareName", hardwareName)
                    json.put("maxFreq", maxFrequency)
                    json.put("minFreq", minFrequency)

                    JSONArray().apply {
                        cpuFrequencies.map {
                            JSONObject().apply {
                                this.put("name", it.first)
                                this.put("minFrequency", it.second)
                                this.put("maxFrequency", it.third)
                            }
                        }.forEach { this.put(it) }
                    }.let {
                        json.put("cpus", it)
                    }

                }
                json.toString()
            } catch (e: Exception) {
                UNKNOWN
            }
        }

    /**
     * Returns block size times block count for the filesystem holding path, for example 4096 ×
     * 1,000,000 = 4,096,000,000. A null or empty path, or a StatFs failure on a bad path, leaves
     * 0.
     */
    fun getTotalStorageBytes(path: String?): Long {
        var totalBytes: Long = 0L
        try {

            if (!TextUtils.isEmpty(path)) {
                val state = StatFs(path)

                val blockSize: Long = state.blockSizeLong
                val block = state.blockCountLong

                totalBytes = blockSize * block
            }
        } catch (e: Exception) {
        }
        return totalBytes
    }

    val totalMemory: String
        get() {
            return try {
                // Any line containing MemTotal matches. The label and colon are stripped, but the
                // unit stays, so "MemTotal:  3809224 kB" becomes "3809224 kB". When no line
                // matches, first() throws NoSuchElementException, which gives UNKNOWN.
                File("/proc/meminfo")
                        .readLines()
                        .filter { it.contains("MemTotal") }
                        .map {
                            return@map it
                                    .replace("MemTotal", "")
                                    .replace(":", "")
                                    .trim()
                        }
                        .first()
            } catch (e: Exception) {
                UNKNOWN
            }
        }

    val dataStorageTotal: String
        get() {
            return try {
                val stats = StatFs(Environment.getDataDirectory().absolutePath)
                // Integer division by 1048576 (2^20) truncates to whole units labelled MB. For
                // example, 4096 × 2,000,000 = 8,192,000,000 bytes gives 7812 MB.
                val total = (stats.blockSizeLong * stats.blockCountLong) / 1048576
                "$total MB"
            } catch (e: Exception) {
                UNKNOWN
            }
        }


    val unknownValue: String
        get() = UNKNOWN

    fun isNotUnknown(value: String?): Boolean {
        // Case is ignored, so "unknown" also counts as unknown. A null value is not equal, so it
        // returns true.
        return !UNKNOWN.equals(value, true)
    }

    fun nullToUnknown(value: String?): String {
        // Whitespace-only input also maps to UNKNOWN; any other value is returned untrimmed.
        return if (value.isNullOrBlank()) {
            UNKNOWN
        } else {
            value
        }
    }

    val screenResolution: String
        get() {
            return try {
                // The system Resources metrics produce a string such as "1080x2340".
                val metrics =
                        Resources.getSystem().displayMetrics
                val width: Int = metrics.widthPixels
                val height: Int = metrics.heightPixels
                "${width}x$height"
            } catch (e: Exception) {
                UNKNOWN
            }
        }


    val TAG: String = DeviceInfo::class.java.simpleName

    /**
     * Unlike the total, this uses availableBlocksLong, the blocks free for applications, so the
     * result is at most the total for the same path.
     */
    fun getAvailableStorageBytes(dirPath: String?): Long {
        var availableBytes: Long = 0L
        try {

            if (TextUtils.isEmpty(dirPath)) {
                return 0
            }

            val state = StatFs(dirPath)

            val blockSize: Long = state.blockSizeLong
            val availableBlocks: Long = state.availableBlocksLong

            availableBytes = blockSize * availableBlocks
        } catch (e: Exception) {
        }
        return availableBytes
    }

    fun getAndroidId(ctx: Context): String {
        return nullToUnknown(
                try {
                    // A null or blank id, or any exception from the resolver, ends as UNKNOWN.
                    Settings.Secure.getString(
                            ctx.contentResolver,
                            Settings.Secure.ANDROID_ID
                    )
                } catch (e: Exception) {
                    null
                }
        )
    }

    fun getImei(ctx: Context): String {
        return nullToUnknown(try {
            (ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
        } catch (e: Exception) {
            null
        })
    }

    fun getAppVersionName(ctx: Context): String {
        val version = "0.0.0"
        // Only NameNotFoundException is caught; in that case the literal "0.0.0" is returned.
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            version
        }
    }

    fun getAppVersionCode(ctx: Context): String {
        return nullToUnknown(try {
            val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            // On P and later longVersionCode also carries the major version in its high 32 bits;
            // older releases only have the int versionCode. The empty string from a failed lookup
            // becomes UNKNOWN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toString()
            } else {
                pInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        })
    }

    /**
     * Each volume becomes an SdCardInfo of path, state and removable. Only the listed reflection
     * exceptions are caught. A failure partway through keeps the volumes already added.
     */
    fun getStorageVolumeList(context: Context): List<SdCardInfo> {
        val list = mutableListOf<SdCardInfo>()
        // Without a StorageManager the empty list is returned at once, so the default entry is not
        // added on that path.
        val storageManager = context.applicationContext.getSystemService(Context.STORAGE_SERVICE)
                as? StorageManager ?: return list
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val devices = storageManager.storageVolumes
            try {
                // getPath is not public API, so it is reached by reflection even where
                // storageVolumes exists.
                val method = StorageVolume::class.java.getMethod("getPath")
                for (storageVolume in devices) {
                    val removable: Boolean = storageVolume.isRemovable
                    val state: String = storageVolume.state
                    val path: String = method.invoke(storageVolume) as String
                    val data = SdCardInfo(path, state, removable)
                    list.add(data)
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        } else {
            try {
                val clsStorageVolume = Class.forName("android.os.storage.StorageVolume")
                val getPathMethod = clsStorageVolume.getMethod("getPath")
                val isRemovableMethod = clsStorageVolume.getMethod("isRemovable")
                val getVolumeStateMethod = StorageManager::class.java.getMethod(
                        "getVolumeState",
                        String::class.java
                )
                val getVolumeListMethod = StorageManager::class.java.getMethod("getVolumeList")
                val volumeList = getVolumeListMethod.invoke(storageManager)!!

                // java.lang.reflect.Array reads the returned volume array, whose element class is
                // only known by name at runtime.
                val volumeListCount = Array.getLength(volumeList)
                for (idx in 0 until volumeListCount) {
                    val volume = Array.get(volumeList, idx)
                    val path = getPathMethod.invoke(volume) as String
                    val removable = isRemovableMethod.invoke(volume) as Boolean
                    // Below N, state is asked of the StorageManager per path rather than of the
                    // volume.
                    val state = getVolumeStateMethod.invoke(storageManager, path) as String
                    list.add(SdCardInfo(path, state, removable))
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        // Callers that reach this point always get at least one entry.
        if (list.isEmpty()) {
            return listOf(SdCardInfo.default)
        }
        // Sorting is by path string, so "/storage/1A2B-3C4D" comes before "/storage/emulated/0",
        // since '1' sorts before 'e'.
        val sortedList = list.sortedBy { it.path }.toMutableList()

        // Moves the default storage volume to the front of the list.
        try {
            if (sortedList.size != 1) {
                val index = sortedList.indexOfFirst { it.path == SdCardInfo.default.path }
                // If no entry has the default path, index is -1, getOrNull yields null, and the
                // list stays in path order.
                val defaultCard = sortedList.getOrNull(index) ?: return sortedList
                sortedList.removeAt(index)
                sortedList.add(0, defaultCard)
                return sortedList
            }
        } catch (e: Exception) {
        }
        return sortedList
    }

    fun getMacAddress(context: Context): String {
        // The result is either a valid MAC or UNKNOWN, never null.
        return MacAddressProvider(context).macAddress.checkMacAddress()
    }


    class MacAddressProvider(val context: Context) {

        companion object {

            /**
             * Each byte becomes two uppercase hex digits followed by a colon; Formatter adds 256
             * to negative bytes, so 0x02, 0xAB gives "02:AB:" before the trim. Null or empty input
             * gives null.
             */
            fun formatMacBytes(
                    macBytes: ByteArray?
            ): String? {
                if (macBytes == null || macBytes.isEmpty()) {
                    return null
                }
                val sb = StringBuffer()
                for (byte in macBytes) {
                    val s = String.format("%02X:", byte)
                    sb.append(s)
                }
                if (sb.endsWith(":")) {
                    sb.deleteCharAt(sb.lastIndex)
                }
                return sb.toString()
            }


            /**
             * Returns the first non-loopback address without a colon, that is IPv4. Rejected
             * candidates reset result to null, so an interface with only loopback or IPv6
             * addresses lets the outer loop move on. The inner break keeps result set, and the
             * check below stops the outer loop. The result is null if nothing matches or
             * enumeration throws.
             */
            fun findLocalInetAddress(): InetAddress? {
                var result: InetAddress? = null
                try {
                    val en =
                        NetworkInterface.getNetworkInterfaces()
                    while (en.hasMoreElements()) {
                        val networkInterface: NetworkInterface =
                                en.nextElement()

                        val inetAddresses =
                                networkInterface.getInetAddresses()
                        while (inetAddresses.hasMoreElements()) {
                            result = inetAddresses.nextElement()
                            if (!result!!.isLoopbackAddress()) {
                                val ip: String = result!!.getHostAddress()

                                // Only IPv4 addresses are accepted.
                                if (ip.indexOf(":") == -1) {
                                    break
                                } else {
                                    result = null
                                }
                            } else {
                                result = null
                            }
                        }

                        if (result != null) {
                            break
                        }
                    }
                } catch (e: Exception) {
                }
                return result
            }

            fun isValidMac(
                    mac: String?
            ): Boolean {
                // Blank values and the fixed 02:00:00:00:00:00 placeholder, compared
                // case-insensitively, are rejected.
                return (!mac.isNullOrBlank()
                        && mac.equals("02:00:00:00:00:00", true).not())
            }

        }

        val wlan0MacAddress: String?
            get() {
                try {
                    val all: MutableList<NetworkInterface?> =
                            Collections.list(NetworkInterface.getNetworkInterfaces())
                    // The interface is matched by displayName. A missing interface or a null
                    // hardwareAddress reaches formatMacBytes as null, which gives null.
                    val macAddrBytes = all.find {
                        it?.displayName == "wlan0"
                    }
                            ?.hardwareAddress
                    return formatMacBytes(macAddrBytes)
                } catch (e: Exception) {
                }
                return null
            }

        val macFromInetAddress: String?
            get() {
                try {
                    val inetAddress = findLocalInetAddress() ?: return null
                    // getByInetAddress returning null makes this throw, which gives null. Bytes
                    // are masked to 0–255 and zero-padded, so 0x0A gives "0A". An empty hardware
                    // address yields "", which isValidMac later rejects.
                    val bytes = NetworkInterface.getByInetAddress(inetAddress)
                            .hardwareAddress

                    val strBuff = StringBuffer()
                    for (i in bytes.indices) {
                        if (i != 0) strBuff.append(":")
                        val str = Integer.toHexString(
                                bytes[i].toInt() and 0xFF
                        )
                        strBuff.append(if (str.length == 1) "0$str" else str)
                    }
                    val macAddr = strBuff.toString()
                            .uppercase(Locale.ROOT)
                    return macAddr
                } catch (e: Exception) {
                    return null
                }
            }

        @get:SuppressLint("HardwareIds")
        val wifiMacAddress: String?
            get() {
                var macAddress: String? = null
                try {
                    val wifiManager =
                            context.applicationContext.getSystemService(Context.WIFI_SERVICE)
                                    as? WifiManager

                    // The address is only read while Wi-Fi is enabled; otherwise null is returned.
                    if (wifiManager?.isWifiEnabled == true) {
                        macAddress = wifiManager.connectionInfo?.macAddress
                    }
                } catch (e: Exception) {
                }
                return macAddress
            }


        val macFromSysFile: String?
            get() {

                var macAddress: String? = null
                try {
                    macAddress = File("/sys/class/net/wlan0/address")
                            .readText(charset = Charsets.UTF_8).trim()

                } catch (e: Exception) {
                }
                macAddress?.let {
                    // The wlan0 value is returned only if valid. An invalid value stays in
                    // macAddress.
                    if (isValidMac(macAddress)) {
                        return macAddress
                    }
                }

                // The eth0 value is returned without the isValidMac check used for wlan0. Both
                // files' text is trimmed.
                try {
                    // If the eth0 read fails, the invalid wlan0 text from above is what gets
                    // returned.
                    macAddress = File("/sys/class/net/eth0/address")
                            .readText(charset = Charsets.UTF_8).trim()

                } catch (e: Exception) {
                }
                return macAddress
            }

        // Tries each source in turn and returns the first valid address.
        val macAddress: String?
            get() {
                // The order is WifiManager, sysfs files, the interface carrying the local IPv4,
                // then enumeration by name.
                var macAddress: String? = this.wifiMacAddress
                if (isValidMac(macAddress)) {
                    return macAddress
                }

                macAddress = this.macFromSysFile
                if (isValidMac(macAddress)) {
                    return macAddress
                }

                macAddress = this.macFromInetAddress
                if (isValidMac(macAddress)) {
                    return macAddress
                }

                macAddress = this.wlan0MacAddress
                if (isValidMac(macAddress)) {
                    return macAddress
                }
                // This may be invalid or null; checkMacAddress is what turns that into UNKNOWN.
                return macAddress
            }
    }

    /**
     * This extension is a member of DeviceInfo, so it is callable only where DeviceInfo is the
     * receiver in scope. The !! cannot throw because isValidMac already rejected null.
     */
    fun String?.checkMacAddress(): String {
        return if (MacAddressProvider.isValidMac(this)) {
            this!!
        } else {
            UNKNOWN
        }
    }


}
