/*
 * Holds camera recording settings with their defaults. Three enums pair each resolution, clip
 * duration and storage cap with a numeric index. Each enum's companion maps a stored index back to
 * its constant and falls back to a fixed constant for unknown indices.
 */
package com.pelreza.escort.entity.local

class CameraRecordConfig {
    /** 是否开启逃生锤 */
    var isCheckHit: Boolean = false
    /** 是否录像声音 */
    var isRecordAudio: Boolean = false

    /** 录制视频的尺寸 */
    var recordSize: RecordVideoSize = RecordVideoSize.XHDPI
    /** 视频录制时长 */
    var recordDuration: RecordVideoDuration = RecordVideoDuration.MINUTES_1
    /** 最大存储的大小 */
    var maxStorageSize: RecordVideoMaxStorageSize = RecordVideoMaxStorageSize.GB_2

    /** 是否打开导航 */
    var isOpenNav: Boolean = true

    /**
     * 分辨率
     * index: 分辨率序号
     */
    enum class RecordVideoSize(val index: Int, val width: Int, val height: Int) {
        /** 720P */
        XHDPI(0, 1280, 720),

        /** 1080P */
        XXHDPI(1, 1920, 1080);

        companion object {
            /**
             * An unknown index, for example 5, falls back to XHDPI, which is also the field
             * default.
             */
            fun getVideoSizeByIndex(index: Int): RecordVideoSize {
                return when (index) {
                    XHDPI.index -> XHDPI
                    XXHDPI.index -> XXHDPI
                    else -> XHDPI
                }
            }
        }
    }

    /**
     * 录像时长
     * index: 时长序号
     * duration: 时长（毫秒）
     */
    enum class RecordVideoDuration(val index: Int, val duration: Long) {
        /** 1分钟 */
        MINUTES_1(0, 60000),

        /** 3分钟 */
        MINUTES_3(1, 180000),

        /** 5分钟 */
        MINUTES_5(2, 300000);

        companion object {
            /**
             * Any index other than 0, 1 or 2 yields MINUTES_3, not the field default MINUTES_1.
             */
            fun getVideoDurationByIndex(index: Int): RecordVideoDuration {
                return when (index) {
                    MINUTES_1.index -> MINUTES_1
                    MINUTES_3.index -> MINUTES_3
                    MINUTES_5.index -> MINUTES_5
                    else -> MINUTES_3
                }
            }
        }
    }

    /**
     * 最大存储空间
     * index: 存储空间序号
     * size: 存储空间的大小
     */
    enum class RecordVideoMaxStorageSize(val index: Int, val size: Long) {
        /** 1GB */
        GB_1(0, 1024 * 1024 * 1024L),

        /** 2GB */
        GB_2(1, 1024 * 1024 * 1024 * 2L),

        /** 8GB */
        GB_8(2, 1024 * 1024 * 1024 * 8L);

        companion object {
            /**
             * An unknown index falls back to GB_2, matching the field default. Sizes are in bytes:
             * GB_8 is 8 × 1024³ = 8,589,934,592. The final L operand turns the product into a Long
             * before it would pass the Int range.
             */
            fun getMaxStorageSizeByIndex(index: Int): RecordVideoMaxStorageSize {
                return when (index) {
                    GB_1.index -> GB_1
                    GB_2.index -> GB_2
                    GB_8.index -> GB_8
                    else -> GB_2
                }
            }
        }
    }
}
