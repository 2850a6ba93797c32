/*
 * Builds a JSON-ready snapshot of the recording settings from a local CameraSettingConfig. The
 * secondary constructor converts each setting: booleans become 1/0 integers, enums become their
 * name, title or path, bit-flag words become lists of labels through the private companion
 * helpers, and nested settings are wrapped in HitChecker, NightModeConfig and WideCameraConfig.
 * Gson's SerializedName annotations fix the JSON keys, so several property names differ from the
 * keys written.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName
import com.pelreza.escort.entity.local.CameraSettingConfig

/**
 * The primary constructor's parameter order is what the secondary constructor fills positionally,
 * so reordering properties would silently shift values between slots of the same type, such as the
 * Int flags.
 */
data class RecordConfigEntity(
    @SerializedName("collisionDetect")
    val hitChecker: HitChecker,
    @SerializedName("darkMode")
    val darkMode: NightModeConfig,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("isOpenAutoRecord")
    val isOpenAutoRecord: Int,
    @SerializedName("isOpenMic")
    val isOpenMic: Int,
    @SerializedName("isOpenNavigation")
    val isOpenNavigation: Int,
    @SerializedName("maxStorageSpace")
    val maxStorageSpace: Int,
    @SerializedName("navigateMap")
    val navigateMap: String,
    @SerializedName("perFileInterval")
    val perFileInterval: Int,
    @SerializedName("resolution")
    val resolution: String,
    @SerializedName("shortcutMenuList")
    val shortcutMenuList: List<String>,
    @SerializedName("watermarkParamList")
    val watermarkParamList: List<String>,
    @SerializedName("floatWindow")
    val enableBackstageWindow: Boolean,
    @SerializedName("wideAngleConfig")
    val wideCameraConfig: WideCameraConfig,
    @SerializedName("videoStability")
    val videoStability: Int,
    @SerializedName("isOpenTripHistory")
    val enableTripHistory: Int,
    @SerializedName("rotationMode")
    val screenOrientationMode: String,
    @SerializedName("storage")
    val storageLocation: String
) {
    /**
     * Maps every field of the config in primary-constructor order and fixes navigateMap to a
     * constant. The minute conversion truncates, so 180000 ms gives 3 and 90000 ms gives 1.
     */
    constructor(deviceId: String, config: CameraSettingConfig) : this(
        HitChecker(config),
        NightModeConfig(config.nightModeConfig),
        deviceId,
        if (config.isAutoStartRecord) 1 else 0,
        if (config.isRecordAudio) 1 else 0,
        if (config.isOpenNav) 1 else 0,
        config.maxStorageSize.sizeInGB,
        "百度地图",
        // record duration is kept in milliseconds, sent in minutes
        (config.recordDuration.duration / 60000).toInt(),
        config.recordSize.name,
        convenientMenuList(config.convenientMenuFlags),
        watermarkList(config),
        config.enableBackstageWindow,
        WideCameraConfig(config.wideCameraConfig),
        if (config.enableVideoStability) 1 else 0,
        if (config.enableTripHistory) 1 else 0,
        config.screenOrientationMode.title,
        config.videoStorageLocation.path
    )

    data class HitChecker(
        @SerializedName("isOpenCollisionDetect")
        val isOpenCollisionDetect: Int,
        @SerializedName("sensitivity")
        val sensitivity: Int
    ) {
        // Sensitivity is a 3/2/1 scale, and collision detection is on when isCheckHit is true.
        constructor(config: CameraSettingConfig) : this(
            if (config.isCheckHit) 1 else 0,
            config.hitCheckSensibility.let {
                // HIGH maps to 3 and MIDDLE to 2. Every other sensibility value falls to 1.
                when(it) {
                    CameraSettingConfig.HitCheckSensibility.HIGH -> 3
                    CameraSettingConfig.HitCheckSensibility.MIDDLE -> 2
                    else -> 1
                }
            }
        )
    }

    data class NightModeConfig(
        @SerializedName("endTime")
        val endTime: String,
        @SerializedName("startTime")
        val startTime: String,
        @SerializedName("isOpenDarkMode")
        val isOpenDarkMode: Int,
        @SerializedName("luminance")
        val luminance: Int,
        @SerializedName("timedAutoStart")
        val enableTimer: Int
    ) {
        /**
         * Placeholder values are "--" for both times and -1 for luminance and timer.
         * isOpenDarkMode is 0.
         */
        constructor() : this("--", "--", 0, -1, -1)
        /**
         * The arguments are positional: endTime comes first, and the config's beginTime fills
         * startTime.
         */
        constructor(config: CameraSettingConfig.RecordNightModeConfig) : this(
            config.endTime,
            config.beginTime,
            if (config.isOpen) 1 else 0,
            config.brightness,
            if (config.enableTimer) 1 else 0
        )
    }

    data class WideCameraConfig(
        @SerializedName("cameraLensId")
        val cameraLensId: String,
        @SerializedName("isOpenWideAngle")
        val isOpen: Int
    ) {
        /**
         * A null config yields an empty lens id and 0, so the JSON still carries both keys.
         */
        constructor(config: CameraSettingConfig.WideCameraConfig?) : this(
            config?.cameraId ?: "",
            if (config?.enabled == true) 1 else 0
        )
    }

    private companion object {
        /**
         * True only when every bit of flag is set in flagValue. For example, 6 and 4 gives 4, so
         * the result is true.
         */
        fun enableFlag(flagValue: Int, flag: Int): Boolean {
            return (flagValue and flag) == flag
        }

        /**
         * Each power-of-two bit adds one fixed label, in ascending bit order. For example, flags 6
         * sets bits 2 and 4 and yields the first two labels. A value of 0 yields an empty list.
         */
        fun convenientMenuList(convenientMenuFlags: Int): List<String> {
            val list = mutableListOf<String>()
            if (enableFlag(convenientMenuFlags, 2)) list.add("最小化")
            if (enableFlag(convenientMenuFlags, 4)) list.add("文件管理")
            if (enableFlag(convenientMenuFlags, 8)) list.add("息屏录制")
            if (enableFlag(convenientMenuFlags, 16)) list.add("录制配置")
            if (enableFlag(convenientMenuFlags, 32)) list.add("锁定视频")
            if (enableFlag(convenientMenuFlags, 64)) list.add("退出应用")
            if (enableFlag(convenientMenuFlags, 128)) list.add("翻转镜头")
            if (enableFlag(convenientMenuFlags, 256)) list.add("照片拍摄")

            return list
        }

        /**
         * Bits 2, 4 and 8 are each tested through the config's own isWatermarkEnableFlag. Labels
         * are appended in that order, and the list is empty when none of those bits is set.
         */
        fun watermarkList(config: CameraSettingConfig): List<String> {
            config.watermarkFlag

            val list = mutableListOf<String>()

            if (config.isWatermarkEnableFlag(2)) list.add("速度")
            if (config.isWatermarkEnableFlag(4)) list.add("位置")
            if (config.isWatermarkEnableFlag(8)) list.add("时间")

            return list
        }
    }
}
