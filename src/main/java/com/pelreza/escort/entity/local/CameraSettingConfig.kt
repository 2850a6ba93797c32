/*
 * Holds every dash-cam recording setting in one mutable object: three constructor values, many
 * defaulted properties, and a nested value type for each option. Several option types compare by
 * index alone, so a rebuilt option equals the companion constant with the same index, while
 * CameraFocusMode, WideCameraConfig and RecordNightModeConfig compare all their fields. The copy
 * constructor builds a config from another one or from defaults, and equals/hashCode decide
 * whether two configs differ. Watermark and convenient-menu choices are bit masks tested with
 * `and`. Two SdCardInfo extensions name a storage location by its position in
 * CameraConfigLiveData.storageLocations.
 */
package com.pelreza.escort.entity.local

import android.content.pm.ActivityInfo
import android.graphics.Point
import android.util.Size
import androidx.annotation.IntDef
import app.media2.SdCardInfo
import app.state.CameraConfigLiveData
import kotlin.math.floor

/**
 * 相机录制配置对象
 */
class CameraSettingConfig(
    var recordSize: VideoSize,
    var recordDuration: VideoDuration,
    var maxStorageSize: MaxStorageSize,
) {
    var isCheckHit: Boolean = false
    var isOpenNav: Boolean = true
    var isAutoStartRecord: Boolean = false

    /**
     * 行车记录仪水印显示，flag值定义见[CameraSettingConfig.WatermarkFlag]
     */
    @WatermarkFlag
    var watermarkFlag: Int = WATERMARK_FLAG_ENABLE_ALL

    /**
     * 碰撞灵敏度
     */
    var hitCheckSensibility: HitCheckSensibility = HitCheckSensibility.LOW

    /**
     * 便捷操作，flag值定义见[ConvenientMenuConfig]
     * 【默认】最小化、文件管理、熄屏录制、录制配置、退出应用
     */
    var convenientMenuFlags = ConvenientMenuConfig.DEFAULT

    /**
     * 行车录像的暗光增强模式配置, [RecordNightModeConfig.beginTime]/[RecordNightModeConfig.endTime]的格式为"hh:mm"
     */
    var nightModeConfig = RecordNightModeConfig.DEFAULT

    /**
     * 【行车录音】是否开启，默认关，定义：开启录制声音
     */
    var isRecordAudio = false

    /**
     * 【后台状态显示浮窗】是否开启，默认否
     */
    var enableBackstageWindow = false

    /**
     * 摄像头朝向
     */
    var cameraLensFacing: Int = 2


    /**
     * [WideCameraConfig.enabled]是否开启广角摄像头、[WideCameraConfig.selectedCameraId]为选中广角摄像头的id, 可以为null
     */
    var wideCameraConfig: WideCameraConfig? = null

    /**
     * 【降低视频抖动】是否开启
     */
    var enableVideoStability = false

    /**
     * 视频画质
     */
    var videoQuality = VideoQuality.LOW

    /**
     * 行程轨迹历史是否开启
     */
    var enableTripHistory = true

    /**
     * 摄像头对焦模式
     */
    var cameraFocusMode = CameraFocusMode.DEFAULT

    /**
     * 视频存储位置
     */
    var videoStorageLocation = SdCardInfo.default

    /**
     * 显示方向
     */
    var screenOrientationMode = ScreenOrientationMode.AUTO

    /**
     * True if at least one watermark bit is set; with the default mask 10 (speed 2 + timestamp 8),
     * this is true even though the road bit is off.
     */
    val isEnableWatermark: Boolean
        get() = isWatermarkEnableFlag(
            WATERMARK_FLAG_ENABLE_SPEED
        ) || isWatermarkEnableFlag(
            WATERMARK_FLAG_ENABLE_ROAD
        ) || isWatermarkEnableFlag(
            WATERMARK_FLAG_ENABLE_TIMESTAMP
        )


    /**
     * Kotlin's infix `and` binds tighter than `==`, so this is a mask test: for watermarkFlag 10
     * and ROAD (4), 10 and 4 is 0, not 4, so the result is false. A combined flag passes only when
     * all of its bits are set.
     */
    fun isWatermarkEnableFlag(@WatermarkFlag flag: Int): Boolean {
        return watermarkFlag and flag == flag
    }

    /**
     * screenOrientationMode and videoStorageLocation are not compared, so two configs that differ
     * only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CameraSettingConfig

        if (recordSize != other.recordSize) return false
        if (recordDuration != other.recordDuration) return false
        if (maxStorageSize != other.maxStorageSize) return false
        if (isRecordAudio != other.isRecordAudio) return false
        if (isCheckHit != other.isCheckHit) return false
        if (isOpenNav != other.isOpenNav) return false
        if (isAutoStartRecord != other.isAutoStartRecord) return false
        if (watermarkFlag != other.watermarkFlag) return false
        if (hitCheckSensibility != other.hitCheckSensibility) return false
        if (convenientMenuFlags != other.convenientMenuFlags) return false
        if (nightModeConfig != other.nightModeConfig) return false
        if (enableBackstageWindow != other.enableBackstageWindow) return false
        if (cameraLensFacing != other.cameraLensFacing) return false
        if (wideCameraConfig != other.wideCameraConfig) return false
        if (enableVideoStability != other.enableVideoStability) return false
        if (videoQuality != other.videoQuality) return false
        if (enableTripHistory != other.enableTripHistory) return false
        if (cameraFocusMode != other.cameraFocusMode) return false

        return true
    }

    /**
     * Uses the same field set as equals, each folded in with the usual 31 multiplier, so equal
     * configs hash alike; the Int masks and lens facing are added directly.
     */
    override fun hashCode(): Int {
        var result = recordSize.hashCode()
        result = 31 * result + recordDuration.hashCode()
        result = 31 * result + maxStorageSize.hashCode()
        result = 31 * result + isRecordAudio.hashCode()
        result = 31 * result + isCheckHit.hashCode()
        result = 31 * result + isOpenNav.hashCode()
        result = 31 * result + isAutoStartRecord.hashCode()
        result = 31 * result + watermarkFlag
        result = 31 * result + hitCheckSensibility.hashCode()
        result = 31 * result + convenientMenuFlags
        result = 31 * result + nightModeConfig.hashCode()
        result = 31 * result + enableBackstageWindow.hashCode()
        result = 31 * result + cameraLensFacing
        result = 31 * result + (wideCameraConfig?.hashCode() ?: 0)
        result = 31 * result + enableVideoStability.hashCode()
        result = 31 * result + videoQuality.hashCode()
        result = 31 * result + enableTripHistory.hashCode()
        result = 31 * result + cameraFocusMode.hashCode()
        return result
    }

    /**
     * Pairs a switch with a chosen camera id; the id is kept even while the switch is off.
     */
    data class WideCameraConfig(
        /**
         * 是否开启
         */
        val enabled: Boolean,
        /**
         * 选择的id
         */
        val selectedCameraId: String?,
    ) {
        /**
         * Gives an id only when the config is enabled and the id is not null or blank;
         * enabled=false with id "2" gives null.
         */
        val cameraId: String? get() = selectedCameraId.takeIf { enabled && !selectedCameraId.isNullOrBlank() }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as WideCameraConfig

            if (enabled != other.enabled) return false
            if (selectedCameraId != other.selectedCameraId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = enabled.hashCode()
            result = 31 * result + (selectedCameraId?.hashCode() ?: 0)
            return result
        }
    }


    /**
     * 对焦模式
     * [data]为手动对焦时使用的对焦点及尺寸
     */
    data class CameraFocusMode(
        val index: Int,
        val title: String,
        val data: Data? = null
    ) {
        /**
         * Matches on index alone, so a MANUAL mode carrying a focus point still reports "manual";
         * an unknown index gives "".
         */
        fun getTrackValue(): String = when (index) {
            CONTINUOUS.index -> "continuous"
            AUTO.index -> "auto"
            INFINITY.index -> "infinity"
            MANUAL.index -> "manual"
            else -> ""
        }

        data class Data(val point: Point,
                        /** 预览尺寸 */
                        val previewSize: Pair<Int, Int>,
                        /** 裁剪至目标比例大小时宽高 */
                        val cutSize: Pair<Int, Int>
                        ) {
            /**
             * Takes android.util.Size values and stores them as width-to-height pairs, so
             * Size(1920, 1080) becomes 1920 to 1080.
             */
            constructor(point: Point,
                        previewSize: Size,
                        cutSize: Size
            ): this(point, previewSize.width to previewSize.height, cutSize.width to cutSize.height)
        }

        /**
         * These checks use the index only, but data-class equality also compares title and data,
         * so a MANUAL mode with a point is not equal to the MANUAL constant.
         */
        fun isAutoMode(): Boolean = index == AUTO.index
        fun isManualMode(): Boolean = index == MANUAL.index

        companion object {
            val CONTINUOUS = CameraFocusMode(0, "连续对焦")
            val AUTO = CameraFocusMode(1, "自动")
            val INFINITY = CameraFocusMode(2, "无限远")
            val MANUAL = CameraFocusMode(3, "手动对焦")
            val DEFAULT = CONTINUOUS
        }
    }

    /**
     * Equality and hash use only index, so a quality rebuilt from a stored index equals HIGH,
     * MIDDLE or LOW whatever its title.
     */
    data class VideoQuality(
        val index: Int,
        /** 展示 */
        val title: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as VideoQuality

            return index == other.index
        }

        override fun hashCode(): Int {
            return index
        }

        /**
         * Picks a bitrate in bits per second from the record width and quality: 1080 with HIGH
         * gives 8000000, 720 with MIDDLE gives 5500000, and 720 with LOW or any other width gives
         * 5000000.
         */
        fun getBitrate(recordWidth: Int): Int {
            return when {
                recordWidth == 1080 && this == HIGH -> 8000000
                recordWidth == 1080 && this == MIDDLE -> 7500000
                recordWidth == 1080 && this == LOW -> 7000000
                recordWidth == 720 && this == HIGH -> 6000000
                recordWidth == 720 && this == MIDDLE -> 5500000
                else -> 5000000
            }
        }

        /**
         * 编码器的size
         */
        fun getEncoderSize(recordWidth: Int): Size {
            // Only 1080 with HIGH or MIDDLE encodes at 1080x1920; 1080 with LOW and every other
            // width encode at 720x1280.
            return if (recordWidth == 1080 && this != LOW) {
                Size(/* width = */1080, /* height = */1920)
            } else {
                Size(/* width = */720, /* height = */1280)
            }
        }


        companion object {
            val HIGH = VideoQuality(0, "高")
            val MIDDLE = VideoQuality(1, "中")
            val LOW = VideoQuality(2, "低")

            /**
             * Position in LIST equals each entry's index, which getByListIndex relies on.
             */
            val LIST = arrayListOf(HIGH, MIDDLE, LOW)

            /**
             * Out-of-range positions such as -1 or 5 fall back to LOW instead of throwing.
             */
            fun getByListIndex(listIndex: Int): VideoQuality = LIST.getOrNull(listIndex) ?: LOW
        }
    }

    /**
     * 夜间增强模式配置, [beginTime]/[endTime]的格式为"hh:mm"
     */
    data class RecordNightModeConfig(
        /** 是否开启夜间增强 */
        val isOpen: Boolean,
        /** 亮度，50为基准 */
        val brightness: Int,
        /** 是否开启定时模式 */
        val enableTimer: Boolean,
        /** 生效时间，[enableTimer]为true时开启 */
        val beginTime: String,
        /** 结束时间，[enableTimer]为true时开启 */
        val endTime: String
    ) {
        /**
         * Compares all five fields, the same fields hashCode folds in, so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecordNightModeConfig) return false

            if (isOpen != other.isOpen) return false
            if (brightness != other.brightness) return false
            if (enableTimer != other.enableTimer) return false
            if (beginTime != other.beginTime) return false
            if (endTime != other.endTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = if (isOpen) 1 else 0
            result = 31 * result + brightness
            result = 31 * result + (if (enableTimer) 1 else 0)
            result = 31 * result + beginTime.hashCode()
            result = 31 * result + endTime.hashCode()
            return result
        }

        /**
         * 曝光补偿比例，以“50”为标准，未开启时为0
         * 计算公式：
         * AE compensation=[（x-50）*2]%
         */
        val aePercent: Float
            get() = if (isOpen.not()) 0.0f else (brightness - 50) * 2 / 100.0f

        /**
         * Off, with brightness at the 50 baseline, so aePercent is 0. Once opened, brightness 75
         * gives (75-50)*2/100 = 0.5 and brightness 20 gives -0.6.
         */
        companion object {
            val DEFAULT = RecordNightModeConfig(
                isOpen = false,
                brightness = 50,
                enableTimer = false,
                beginTime = "18:00",
                endTime = "06:00"
            )
        }
    }

    data class ScreenOrientationMode(
        val index: Int,
        val title: String
    ) {
        val isLandscape get() = (index == LANDSCAPE.index)

        /**
         * Only LANDSCAPE locks the page to landscape; AUTO and unknown indexes both give portrait.
         */
        val screenOrientationValue: Int get() = when (index) {
            LANDSCAPE.index -> {
                /**
                 * 固定横屏时，页面为横屏
                 */
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            PORTRAIT.index -> {
                /**
                 * 固定竖屏时，页面为竖屏
                 */
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            AUTO.index -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        /**
         * 旋转角度：固定横屏时为270，其它情况为0
         */
        val rotationValue: Float get() = when (index) {
            // Only LANDSCAPE rotates, by 270 degrees; AUTO, PORTRAIT and unknown indexes give 0.
            PORTRAIT.index -> 0f
            LANDSCAPE.index -> 270f
            else -> 0f
        }


        fun getTrackValue(): String = when (index) {
            LANDSCAPE.index -> "landscape"
            PORTRAIT.index -> "portrait"
            AUTO.index -> "auto"
            else -> "unknown"
        }

        companion object {
            val AUTO = ScreenOrientationMode(0, "自动旋转")
            val LANDSCAPE = ScreenOrientationMode(1, "固定横屏")
            val PORTRAIT = ScreenOrientationMode(2, "固定竖屏")
        }
    }

    /**
     * Durations are in milliseconds, and equality and hash use only index, so name and duration
     * play no part.
     */
    class VideoDuration(val index: Int, val name: String, val duration: Long) {
        override fun equals(other: Any?): Boolean {
            val otherV = other as? VideoDuration
            // Elvis binds tighter than ==, so a non-VideoDuration other becomes -1 and compares
            // unequal to every listed index.
            return otherV?.index ?: -1 == index
        }

        override fun hashCode(): Int {
            return index
        }

        override fun toString(): String {
            return name
        }

        companion object {
            /**
             * 60000, 180000, 300000 and 600000 ms for the four choices.
             */
            val MINUTES_1 = VideoDuration(0, "1分钟", 1000L * 60)
            val MINUTES_3 = VideoDuration(1, "3分钟", 1000L * 60 * 3)
            val MINUTES_5 = VideoDuration(2, "5分钟", 1000L * 60 * 5)
            val MINUTES_10 = VideoDuration(3, "10分钟", 1000L * 60 * 10)
        }
    }

    /**
     * Equality and hash use index and size, so two custom choices with different byte sizes
     * differ, while name is ignored.
     */
    data class MaxStorageSize(
        val index: Int,
        val name: String,
        /**
         * 字节数，为-1时表示未设置大小
         */
        val size: Long,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MaxStorageSize

            if (index != other.index) return false
            if (size != other.size) return false

            return true
        }


        val formatSizeName: String
            get() {
                // Only the custom choice with a size set gets a suffix, truncated to whole GB:
                // 17179869184 bytes gives "(16GB)", and 1.5 GB gives "(1GB)". Preset sizes give
                // "".
                if (index == GB_CUSTOM.index) {
                    // 自定义时
                    if (size != -1L) {
                        val gb: Float = size / (1024F * 1024 * 1024)
                        return "(${gb.toInt()}GB)"
                    }
                }
                return ""
            }

        /**
         * 返回选择的GB数, 大小为负时返回-1
         */
        val sizeInGB: Int
            get() {
                // Negative sizes, such as the unset custom -1, give -1; otherwise it floors, so
                // 1610612736 bytes gives 1.
                if (size < 0) {
                    return -1
                }
                return floor(size / (1024.0 * 1024 * 1024)).toInt()
            }


        override fun hashCode(): Int {
            var result = index
            result = 31 * result + size.hashCode()
            return result
        }

        /**
         * Custom choices append the GB count, for example "自定义(16GB)"; presets return their name.
         */
        override fun toString(): String {
            return if (index == GB_CUSTOM.index) {
                "$name(${sizeInGB}GB)"
            } else {
                name
            }
        }

        companion object {
            /**
             * Byte counts in powers of 1024: GB_1 is 1073741824, and GB_8 is 8589934592.
             */
            val GB_1 = MaxStorageSize(0, "1GB", 1024L * 1024 * 1024)
            val GB_2 = MaxStorageSize(1, "2GB", 1024L * 1024 * 1024 * 2)
            val GB_8 = MaxStorageSize(2, "8GB", 1024L * 1024 * 1024 * 8)
            val GB_CUSTOM = MaxStorageSize(3, "自定义", -1L)
        }
    }

    /**
     * A null source gives 720P, 1-minute segments and a 1 GB cap, with every other property at its
     * default. Otherwise every property is assigned from the source by reference, so the nested
     * option values are shared with it.
     */
    constructor(config: CameraSettingConfig?) : this(
        config?.recordSize ?: VideoSize.XHDPI,
        config?.recordDuration ?: VideoDuration.MINUTES_1,
        config?.maxStorageSize ?: MaxStorageSize.GB_1
    ) {
        if (config != null) {
            this.isRecordAudio = config.isRecordAudio
            this.isCheckHit = config.isCheckHit
            this.isOpenNav = config.isOpenNav
            this.isAutoStartRecord = config.isAutoStartRecord
            this.watermarkFlag = config.watermarkFlag
            this.hitCheckSensibility = config.hitCheckSensibility
            this.convenientMenuFlags = config.convenientMenuFlags
            this.nightModeConfig = config.nightModeConfig
            this.enableBackstageWindow = config.enableBackstageWindow
            this.cameraLensFacing = config.cameraLensFacing

            this.enableVideoStability = config.enableVideoStability
            this.wideCameraConfig = config.wideCameraConfig
            this.videoQuality = config.videoQuality
            this.enableTripHistory = config.enableTripHistory
            this.cameraFocusMode = config.cameraFocusMode
            this.screenOrientationMode = config.screenOrientationMode
            this.videoStorageLocation = config.videoStorageLocation

        }
    }

    /**
     * Equality and hash use only index; width and height are the short and long sides, so XHDPI is
     * 720 by 1280.
     */
    class VideoSize(val index: Int, val name: String, val width: Int, val height: Int) {
        override fun equals(other: Any?): Boolean {
            val otherV = other as? VideoSize
            return otherV?.index ?: -1 == index
        }

        override fun hashCode(): Int {
            return index
        }

        override fun toString(): String {
            return name
        }

        companion object {
            val XHDPI = VideoSize(0, "720P", 720, 1280)
            val XXHDPI = VideoSize(1, "1080P", 1080, 1920)
        }
    }

    /**
     * 碰撞检测灵敏度
     */
    enum class HitCheckSensibility(val index: Int, val title: String, /** 加速度g*/val value: Int) {
        /**
         * Higher sensitivity uses a smaller g value: LOW 10, MIDDLE 7, HIGH 4.
         */
        LOW(0, "低灵敏度", 10),
        MIDDLE(1, "中灵敏度", 7),
        HIGH(2, "高灵敏度", 4);

        companion object {
            val supportList = listOf(LOW, MIDDLE, HIGH)

            /**
             * Any index other than 1 or 2, including bad stored values, maps to LOW.
             */
            fun covertByIndex(index: Int): HitCheckSensibility {
                return when (index) {
                    1 -> MIDDLE
                    2 -> HIGH
                    else -> LOW
                }
            }
        }
    }

    /**
     * 水印类型
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        WATERMARK_FLAG_DISABLED,
        WATERMARK_FLAG_ENABLE_SPEED,
        WATERMARK_FLAG_ENABLE_ROAD,
        WATERMARK_FLAG_ENABLE_TIMESTAMP,
        WATERMARK_FLAG_ENABLE_ALL
    )
    annotation class WatermarkFlag

    /**
     * Watermark bits start at 1 shl 1, so speed is 2, road 4 and timestamp 8; ENABLE_ALL is 2 or 8
     * = 10 and leaves road off.
     */
    companion object {
        /**
         * 禁用水印
         */
        const val WATERMARK_FLAG_DISABLED: Int = 0x00

        /**
         * 启用速度水印
         */
        const val WATERMARK_FLAG_ENABLE_SPEED: Int = 0x01 shl 1

        /**
         * 启用道路水印
         */
        const val WATERMARK_FLAG_ENABLE_ROAD: Int = 0x01 shl 2

        /**
         * 启用时间水印
         */
        const val WATERMARK_FLAG_ENABLE_TIMESTAMP: Int = 0x01 shl 3

        /**
         * 默认启用的水印：速度与时间
         */
        const val WATERMARK_FLAG_ENABLE_ALL: Int =
            WATERMARK_FLAG_ENABLE_SPEED or WATERMARK_FLAG_ENABLE_TIMESTAMP
    }

    /**
     * 便捷操作菜单配置，各菜单项以位标记组合
     */
    object ConvenientMenuConfig {
        /**
         * Menu bits run from 2 (1 shl 1) to 256 (1 shl 8); DEFAULT is 2+4+8+16+64 = 94.
         */
        const val MENU_MINIMIZE = 0x01 shl 1
        const val MENU_FILE_MANAGE = 0x01 shl 2
        const val MENU_REST_SCREEN = 0x01 shl 3
        const val MENU_RECORD_CONFIG = 0x01 shl 4
        const val MENU_VIDEO_LOCKED = 0x01 shl 5
        const val MENU_EXIT_APP = 0x01 shl 6
        const val MENU_SWITCH_CAMERA = 0x01 shl 7
        const val MENU_TAKE_PHOTO = 0x01 shl 8

        /** 默认打开：最小化、文件管理、熄屏录制、录制配置、退出应用 */
        const val DEFAULT = MENU_MINIMIZE or MENU_FILE_MANAGE or MENU_REST_SCREEN or MENU_RECORD_CONFIG or MENU_EXIT_APP

        /**
         * Appends the label of each set bit in fixed order, each followed by a comma except the
         * photo item. DEFAULT 94 gives "最小化,文件管理,熄屏录制,录制配置,退出应用," with the trailing comma.
         */
        fun valueToString(flag: Int): String {
            // Same mask test as isWatermarkEnableFlag: every bit of checkTag must be set in flag.
            fun enable(checkTag: Int): Boolean = flag and checkTag == checkTag
            return buildString {
                if (enable(MENU_MINIMIZE)) {
                    append("最小化")
                    append(",")
                }
                if (enable(MENU_FILE_MANAGE)) {
                    append("文件管理")
                    append(",")
                }
                if (enable(MENU_REST_SCREEN)) {
                    append("熄屏录制")
                    append(",")
                }
                if (enable(MENU_RECORD_CONFIG)) {
                    append("录制配置")
                    append(",")
                }
                if (enable(MENU_VIDEO_LOCKED)) {
                    append("锁定视频")
                    append(",")
                }
                if (enable(MENU_EXIT_APP)) {
                    append("退出应用")
                    append(",")
                }
                if (enable(MENU_SWITCH_CAMERA)) {
                    append("翻转镜头")
                    append(",")
                }
                if (enable(MENU_TAKE_PHOTO)) {
                    append("照片拍摄")
                }
            }
        }

    }
}

/**
 * 自定义存储路径信息
 */
fun SdCardInfo.getCustomStorageDesc(): String {
    // Combines the location name with the total and free size texts of this SdCardInfo.
    return getCustomStorageName() + "：总共$totalSizeText 剩余$freeSizeText"
}

fun SdCardInfo.getCustomStorageName(): String {
    // Position in storageLocations: 0 is phone storage, n is SD card n; absent gives -1, shown as
    // UNKNOWN.
    val index = CameraConfigLiveData.storageLocations.value?.indexOf(this)
    // A null list, before the live data holds a value, also ends here as "UNKNOWN"; the lookup
    // uses SdCardInfo equality.
    return if (index != null && index >= 0) {
        if (index == 0) "手机存储" else "SD卡${index}"
    } else {
        "UNKNOWN"
    }
}
