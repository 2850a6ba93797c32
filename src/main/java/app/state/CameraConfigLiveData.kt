package app.state

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.context.AppContextHolder
import app.media2.FileUtil
import app.media2.SdCardInfo
import app.util.DeviceInfo
import com.google.gson.Gson
import com.pelreza.escort.entity.local.CameraSettingConfig
import com.pelreza.escort.entity.local.CameraSettingConfig.CameraFocusMode
import com.pelreza.escort.entity.local.CameraSettingConfig.HitCheckSensibility
import com.pelreza.escort.entity.local.CameraSettingConfig.MaxStorageSize
import com.pelreza.escort.entity.local.CameraSettingConfig.ScreenOrientationMode
import com.pelreza.escort.entity.local.CameraSettingConfig.VideoDuration
import com.pelreza.escort.entity.local.CameraSettingConfig.VideoQuality
import com.pelreza.escort.entity.local.CameraSettingConfig.VideoSize
import com.pelreza.escort.entity.local.CameraSettingConfig.WideCameraConfig
import java.util.Calendar

/**
 * 相机录制配置的 [LiveData]，配置保存在sp中，每次修改都会生成新的配置对象并通知观察者
 */
object CameraConfigLiveData : LiveData<CameraSettingConfig>() {

    private const val PREFERENCES_NAME = "sp_camera_setting_config"
    private const val KEY_CONFIG = "key.camera.setting.config"

    private const val ACTION_OPEN_NIGHT_MODE = "broadcast.action.alarm.open.night.mode"
    private const val ACTION_STOP_NIGHT_MODE = "broadcast.action.alarm.stop.night.mode"

    private val gson = Gson()

    /** The config built last, which may not have reached [value] yet when posted from a background thread */
    private var latest: CameraSettingConfig? = null

    private val preferences: SharedPreferences by lazy {
        AppContextHolder.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /** 可选的录制分辨率 */
    val videoSizes: LiveData<List<VideoSize>> =
        MutableLiveData(listOf(VideoSize.XHDPI, VideoSize.XXHDPI))

    /** 可选的单段录制时长 */
    val videoDurations: LiveData<List<VideoDuration>> = MutableLiveData(
        listOf(VideoDuration.MINUTES_1, VideoDuration.MINUTES_3, VideoDuration.MINUTES_5, VideoDuration.MINUTES_10)
    )

    /** 可选的最大存储空间，自定义项带有当前自定义的大小 */
    val maxStorageSizes: MutableLiveData<List<MaxStorageSize>> = MutableLiveData()

    /** 可选的对焦模式，列表位置与[CameraFocusMode.index]一致 */
    val focusModes: LiveData<List<CameraFocusMode>> = MutableLiveData(
        listOf(CameraFocusMode.CONTINUOUS, CameraFocusMode.AUTO, CameraFocusMode.INFINITY, CameraFocusMode.MANUAL)
    )

    /** 可选的显示方向，列表位置与[ScreenOrientationMode.index]一致 */
    val orientationModes: LiveData<List<ScreenOrientationMode>> = MutableLiveData(
        listOf(ScreenOrientationMode.AUTO, ScreenOrientationMode.LANDSCAPE, ScreenOrientationMode.PORTRAIT)
    )

    /** 可用的存储位置，第0项为手机存储 */
    val storageLocations: MutableLiveData<List<SdCardInfo>> = MutableLiveData()

    /** 当前的相机配置 */
    val cameraSetting: LiveData<CameraSettingConfig>
        get() = this

    init {
        val config = loadConfig()
        // The stored location becomes the work directory when it is still mounted; otherwise
        // files keep going to phone storage until another location is chosen.
        FileUtil.setVideoStorageLocation(config.videoStorageLocation)
        latest = config
        publish(config)
        updateMaxStorageSizes(config.maxStorageSize)
        refreshStorageInfo()
        scheduleNightModeAlarms(config.nightModeConfig)
    }

    private fun loadConfig(): CameraSettingConfig {
        val json = preferences.getString(KEY_CONFIG, null)
        if (json.isNullOrEmpty()) {
            return CameraSettingConfig(null)
        }
        return try {
            gson.fromJson(json, CameraSettingConfig::class.java) ?: CameraSettingConfig(null)
        } catch (e: Exception) {
            CameraSettingConfig(null)
        }
    }

    private fun publish(config: CameraSettingConfig) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            value = config
        } else {
            postValue(config)
        }
    }

    /**
     * Copies the current config, applies [block] to the copy, publishes it and, when [save] is
     * true, writes it to the preferences.
     */
    private fun update(save: Boolean = true, block: CameraSettingConfig.() -> Unit): CameraSettingConfig {
        synchronized(this) {
            val config = CameraSettingConfig(latest ?: value).apply(block)
            latest = config
            publish(config)
            if (save) {
                preferences.edit().putString(KEY_CONFIG, gson.toJson(config)).apply()
            }
            return config
        }
    }

    /**
     * 重新发送当前配置及存储位置
     */
    fun refresh() {
        refreshStorageInfo()
        value?.let { publish(it) }
    }

    /**
     * 重新读取存储位置列表（存储卡插拔后调用）
     */
    fun refreshStorageInfo() {
        val list = DeviceInfo.getStorageVolumeList(AppContextHolder.getAppContext())
        if (Looper.myLooper() == Looper.getMainLooper()) {
            storageLocations.value = list
        } else {
            storageLocations.postValue(list)
        }
    }

    /**
     * 当前配置的存储位置是否已挂载可用
     */
    fun hasCurrentStorage(context: Context): Boolean {
        val location = value?.videoStorageLocation ?: return false
        return DeviceInfo.getStorageVolumeList(context).any { it.path == location.path && it.isMounted }
    }

    fun setRecordSize(index: Int) {
        val size = videoSizes.value?.getOrNull(index) ?: return
        update { recordSize = size }
    }

    fun setRecordDuration(index: Int) {
        val duration = videoDurations.value?.getOrNull(index) ?: return
        update { recordDuration = duration }
    }

    /**
     * 选择最大存储空间，[index]为[MaxStorageSize.GB_CUSTOM]时使用[size]（字节数）
     */
    fun selectMaxStorageSize(index: Int, size: Long = -1L) {
        val selected = if (index == MaxStorageSize.GB_CUSTOM.index) {
            MaxStorageSize(MaxStorageSize.GB_CUSTOM.index, MaxStorageSize.GB_CUSTOM.name, size)
        } else {
            maxStorageSizes.value?.getOrNull(index) ?: return
        }
        update { maxStorageSize = selected }
        updateMaxStorageSizes(selected)
    }

    private fun updateMaxStorageSizes(selected: MaxStorageSize) {
        // The custom entry carries the size chosen last, so the list can show and prefill it.
        val custom = if (selected.index == MaxStorageSize.GB_CUSTOM.index) selected else MaxStorageSize.GB_CUSTOM
        val list = listOf(MaxStorageSize.GB_1, MaxStorageSize.GB_2, MaxStorageSize.GB_8, custom)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            maxStorageSizes.value = list
        } else {
            maxStorageSizes.postValue(list)
        }
    }

    fun setVideoQuality(quality: VideoQuality) {
        update { videoQuality = quality }
    }

    fun setHitCheckSensibility(index: Int) {
        update { hitCheckSensibility = HitCheckSensibility.covertByIndex(index) }
    }

    fun selectFocusMode(index: Int) {
        val mode = focusModes.value?.getOrNull(index) ?: return
        setCameraFocusMode(mode)
    }

    fun setCameraFocusMode(mode: CameraFocusMode) {
        update { cameraFocusMode = mode }
    }

    fun setScreenOrientation(index: Int) {
        val mode = orientationModes.value?.getOrNull(index) ?: return
        update { screenOrientationMode = mode }
    }

    fun setWatermarkFlags(@CameraSettingConfig.WatermarkFlag flags: Int) {
        update { watermarkFlag = flags }
    }

    fun setConvenientMenuFlags(flags: Int) {
        update { convenientMenuFlags = flags }
    }

    fun setRecordAudio(enabled: Boolean) {
        update { isRecordAudio = enabled }
    }

    fun setAutoStartRecord(enabled: Boolean) {
        update { isAutoStartRecord = enabled }
    }

    fun setCheckHit(enabled: Boolean) {
        update { isCheckHit = enabled }
    }

    fun setTripHistoryEnabled(enabled: Boolean) {
        update { enableTripHistory = enabled }
    }

    fun setBackstageWindowEnabled(enabled: Boolean) {
        update { enableBackstageWindow = enabled }
    }

    fun setVideoStabilityEnabled(enabled: Boolean) {
        update { enableVideoStability = enabled }
    }

    fun setCameraLensFacing(lensFacing: Int) {
        update { cameraLensFacing = lensFacing }
    }

    fun setWideCameraConfig(enabled: Boolean, cameraId: String?) {
        update { wideCameraConfig = WideCameraConfig(enabled, cameraId) }
    }

    /**
     * 设置视频存储位置，位置不可用时返回false且配置不变
     */
    fun setVideoStorageLocation(info: SdCardInfo): Boolean {
        if (!FileUtil.setVideoStorageLocation(info)) {
            return false
        }
        update { videoStorageLocation = info }
        return true
    }

    /**
     * 暗光增强：开关及亮度，未传的项保持不变
     */
    fun setNightMode(open: Boolean? = null, brightness: Int? = null) {
        update {
            nightModeConfig = nightModeConfig.copy(
                isOpen = open ?: nightModeConfig.isOpen,
                brightness = brightness ?: nightModeConfig.brightness
            )
        }
    }

    /**
     * 暗光增强定时：开关及起止时间（"hh:mm"），未传的项保持不变；定时开启时按起止时间发送开启/关闭广播
     */
    fun setNightModeTimer(enable: Boolean? = null, beginTime: String? = null, endTime: String? = null) {
        val config = update {
            nightModeConfig = nightModeConfig.copy(
                enableTimer = enable ?: nightModeConfig.enableTimer,
                beginTime = beginTime ?: nightModeConfig.beginTime,
                endTime = endTime ?: nightModeConfig.endTime
            )
        }
        scheduleNightModeAlarms(config.nightModeConfig)
    }

    /**
     * 定时到达时开关暗光增强，[save]为false时只改变当前配置，不写入sp
     */
    fun updateNightMode(open: Boolean, save: Boolean = true) {
        update(save) { nightModeConfig = nightModeConfig.copy(isOpen = open) }
    }

    private fun scheduleNightModeAlarms(config: CameraSettingConfig.RecordNightModeConfig) {
        val context = AppContextHolder.getAppContext()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val openIntent = alarmIntent(context, ACTION_OPEN_NIGHT_MODE)
        val stopIntent = alarmIntent(context, ACTION_STOP_NIGHT_MODE)
        alarmManager.cancel(openIntent)
        alarmManager.cancel(stopIntent)
        if (!config.enableTimer) return
        val begin = nextTimeInMillis(config.beginTime) ?: return
        val end = nextTimeInMillis(config.endTime) ?: return
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, begin, AlarmManager.INTERVAL_DAY, openIntent)
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, end, AlarmManager.INTERVAL_DAY, stopIntent)
    }

    private fun alarmIntent(context: Context, action: String): PendingIntent {
        val intent = Intent(action).setPackage(context.packageName)
        val flags = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getBroadcast(context, action.hashCode(), intent, flags)
    }

    /**
     * The next moment, from now, that the clock shows [time] ("hh:mm"); null for a malformed time.
     */
    private fun nextTimeInMillis(time: String): Long? {
        val parts = time.split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: return null
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.timeInMillis
    }
}
