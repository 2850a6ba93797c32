/*
 * Stores one recorded video or image file as a Room row, keyed by its full path. The companion
 * `create()` looks at the file on disk and picks a builder. A readable `.mp4` goes to
 * `createVideo`, which reads metadata with MediaMetadataRetriever, works out start and end times
 * and saves a thumbnail. An unreadable `.mp4` goes to `createInvalidVideo`, which copes with the
 * retriever failing. A `.jpg` goes to `createImage`. Size, rotation and duration are stored as
 * strings and parsed back when needed by `isDamagedVideo`, `formatDuration` and `toString`.
 * Equality and hashing use only `filePath`.
 */
package com.pelreza.escort.entity.local

import android.media.MediaMetadataRetriever
import android.util.Size
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.util.DateFormatType
import app.util.DateTimeUtil
import app.media2.FileUtil
import java.io.File
import java.io.Serializable

/**
 * The constructor parameters `path` and `fileType` only seed the `filePath` and `fileType`
 * properties; every other column starts at its default.
 */
@Entity(tableName = "media_file")
class MediaEntity(
    path: String,
    @MediaType
    fileType: Int
) : Serializable {
    // 文件全路径（包含文件名和后缀）
    @PrimaryKey
    @ColumnInfo(name = "file_path")
    var filePath: String = path

    /**
     * Size in bytes, taken from File.length() when a factory builds the entity.
     */
    @ColumnInfo(name = "length")
    var length: Long = 0 // 文件长度

    // 图片/视频宽高
    @ColumnInfo(name = "width")
    var width: String = ""
    @ColumnInfo(name = "height")
    var height: String = ""
    @ColumnInfo(name = "video_rotation")
    var rotation: String = "" // 视频角度
    /**
     * Milliseconds as text, as MediaMetadataRetriever returns them; an empty string means unknown.
     */
    @ColumnInfo(name = "video_duration")
    var duration: String = "" // 毫秒、视频时长
    /**
     * Every factory here sets this to "0".
     */
    @ColumnInfo(name = "frame_count")
    var frameCount: String = "" // 帧数

    // 封面缩略图路径
    @ColumnInfo(name = "thumbnail_path")
    var thumbnailPath: String = ""

    // 文件记录时间，即录制时间
    @ColumnInfo(name = "record_start_time")
    var startTimestamp : Long = 0
    /**
     * Images leave this at 0; videos get the start time plus the duration, or the file's
     * lastModified.
     */
    @ColumnInfo(name = "record_end_time")
    var endTimestamp : Long = 0

    /**
     * Each factory overwrites this default with its `road` argument.
     */
    @ColumnInfo(name = "road_info")
    var roadInfo: String = "未知"

    // 文件锁定状态
    @MediaLockState
    @ColumnInfo(name = "file_lock_status")
    var lockStatus: Int = TYPE_UNLOCKED

    /**
     * createInvalidVideo never sets this, so damaged-video records keep the back-camera default.
     */
    @ColumnInfo(name = "camera_mode")
    var cameraMode: Int = CAMERA_MODE_BACK

    // 媒体类型：视频、图片
    @MediaType
    @ColumnInfo(name = "file_type")
    var fileType: Int = fileType

    /**
     * Not a column, and the copy constructor does not copy it, so a copy always starts unchecked.
     */
    @Ignore
    var isChecked: Boolean = false // 是否选中，仅用于展示

    companion object {
        // 图片录制使用jpg后缀
        const val IMAGE_FORMAT_SUFFIX = ".jpg"
        const val VIDEO_FORMAT_SUFFIX = ".mp4"
        const val THUMBNAIL_FORMAT_SUFFIX = ".jpg"
        const val TYPE_VIDEO = 0
        const val TYPE_IMAGE = 1
        const val TYPE_ALL = -1
        /**
         * TYPE_LOCKED and TYPE_IMAGE share the value 1; they are told apart only by which field
         * holds them.
         */
        const val TYPE_LOCKED = 1
        const val TYPE_UNLOCKED = 0

        const val CAMERA_MODE_FRONT = 2
        const val CAMERA_MODE_BACK = 1

        /**
         * Builds a dot-prefixed `.jpg` name; if FileUtil returns "1700" for the path, the result
         * is ".1700.jpg".
         */
        fun crateThumbnailName(path: String): String {
            return ".${FileUtil.getFileNameWithoutExtension(path)}$THUMBNAIL_FORMAT_SUFFIX"
        }

        /**
         * Returns null when the file is missing or has another suffix; endsWith is case-sensitive,
         * so a ".MP4" name also gives null.
         */
        fun create(
            @MediaCameraModeInt cameraMode: Int,
            path: String,
            road: String
        ): MediaEntity? {
            val videoFile = File(path)
            return if (videoFile.exists()) {
                if (videoFile.name.endsWith(VIDEO_FORMAT_SUFFIX)) {
                    // FileUtil.isAccessible decides between the full metadata path and the
                    // tolerant damaged-video path.
                    if (FileUtil.isAccessible(path)) {
                        return createVideo(cameraMode, path, road)
                    } else {
                        createInvalidVideo(path, road)
                    }
                } else if (videoFile.name.endsWith(IMAGE_FORMAT_SUFFIX)) {
                    return createImage(cameraMode, path, road)
                } else {
                    null
                }
            } else {
                null
            }
        }

        /**
         * The start time is the file's lastModified, and the end time stays 0; thumbnailPath
         * stores whatever path saveCompressedImage returns.
         */
        private fun createImage(@MediaCameraModeInt cameraMode: Int, filePath: String, roadInfo: String): MediaEntity {
            val mediaEntity = MediaEntity(filePath, TYPE_IMAGE)
            mediaEntity.cameraMode = cameraMode
            mediaEntity.length = File(mediaEntity.filePath).length()
            mediaEntity.apply {
                val imageSize: Size = FileUtil.getImageSize(filePath)
                height = imageSize.height.toString()
                width = imageSize.width.toString()
                startTimestamp = File(filePath).lastModified()
                setLocked(false)
                thumbnailPath = FileUtil.saveCompressedImage(
                    mediaEntity.filePath,
                    crateThumbnailName(mediaEntity.filePath)
                )
            }
            mediaEntity.roadInfo = roadInfo
            return mediaEntity
        }

        // 视频损坏
        private fun createInvalidVideo(filePath: String, roadInfo: String): MediaEntity {
            val mediaEntity = MediaEntity(filePath, TYPE_VIDEO)
            mediaEntity.length = File(mediaEntity.filePath).length()
            mediaEntity.apply {

                val opened = MediaMetadataRetriever()
                // setDataSource can throw on a corrupt file; the retriever is then released and
                // replaced by null, so every metadata field below becomes "".
                val retriever = try {
                    opened.apply {
                        setDataSource(filePath)
                    }
                } catch (e: Exception) {
                    opened.release()
                    null
                }
                height = retriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: ""
                width = retriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: ""
                rotation = retriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) ?: ""
                duration = retriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
                retriever?.release()
                frameCount = "0"

                // A numeric file name is taken as the start time, for example "1700000000000.mp4"
                // gives 1700000000000; any other name gives 0.
                val filenameWithoutExtension = FileUtil.getFileNameWithoutExtension(filePath).toLongOrNull()
                startTimestamp = filenameWithoutExtension ?: 0
                endTimestamp = File(filePath).lastModified()
                setLocked(false)
                thumbnailPath = ""
            }
            mediaEntity.roadInfo = roadInfo
            return mediaEntity
        }

        private fun createVideo(
            @MediaCameraModeInt cameraMode: Int,
            filePath: String,
            roadInfo: String
        ): MediaEntity {
            val mediaEntity = MediaEntity(filePath, TYPE_VIDEO)
            mediaEntity.length = File(mediaEntity.filePath).length()
            mediaEntity.cameraMode = cameraMode
            val retriever = MediaMetadataRetriever()
            // Not wrapped in try, so a failure here leaves createVideo by exception and reaches
            // the caller of create.
            retriever.setDataSource(filePath)
            mediaEntity.apply {
                height =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: ""
                width =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: ""
                rotation =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                        ?: ""
                duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
                frameCount = "0"
                retriever.release()

                // Example: "1700000000000.mp4" with duration "60000" gives start 1700000000000 and
                // end 1700000060000. With a non-numeric name and lastModified 1700000060000, the
                // start is worked back to 1700000000000.
                val startTime = File(filePath).name.replace(VIDEO_FORMAT_SUFFIX, "").toLongOrNull()
                if (startTime != null) {
                    startTimestamp = startTime
                    endTimestamp = startTimestamp + (duration.toLongOrNull() ?: 0)
                } else {
                    startTimestamp = File(filePath).lastModified() - (duration.toLongOrNull() ?: 0)
                    endTimestamp = File(filePath).lastModified()
                }
                setLocked(false)
                thumbnailPath = FileUtil.saveVideoThumbnail(
                    mediaEntity.filePath,
                    crateThumbnailName(filePath)
                )
            }
            mediaEntity.roadInfo = roadInfo
            return mediaEntity
        }
    }

    /**
     * Builds an entity with an empty path and TYPE_ALL.
     */
    @Suppress("UNUSED")
    constructor() : this("", TYPE_ALL)

    /**
     * Copies every persisted field except cameraMode, which falls back to CAMERA_MODE_BACK;
     * isChecked is also left at false.
     */
    @Suppress("KotlinConstantConditions")
    constructor(media: MediaEntity) : this(media.filePath, media.fileType) {
        length = media.length
        width = media.width
        height = media.height
        rotation = media.rotation
        duration =media.duration
        frameCount =media.frameCount
        thumbnailPath = media.thumbnailPath
        startTimestamp = media.startTimestamp
        endTimestamp = media.endTimestamp
        roadInfo = media.roadInfo
        lockStatus = media.lockStatus
    }

    /**
     * Hashes only the path, the same field equals compares and the primary key, so these instances
     * can sit in hash sets and maps.
     */
    override fun hashCode(): Int {
        return filePath.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to a MediaEntity.
        if (javaClass != other?.javaClass) return false

        other as MediaEntity
        if (filePath != other.filePath) return false

        return true
    }

    fun isImage(): Boolean {
        return fileType == TYPE_IMAGE
    }

    fun isVideo(): Boolean {
        return fileType == TYPE_VIDEO
    }

    /**
     * 是否是损坏的视频
     * 视频时长、宽、高都无法解析或都不大于0
     */
    fun isDamagedVideo(): Boolean {
        // All three values must fail to parse or be ≤ 0; duration "" and width "0" with height
        // "1080" still returns false.
        return fileType == TYPE_VIDEO && ((duration.toIntOrNull() ?: -1) <= 0 && (width.toIntOrNull() ?: -1) <= 0 && (height.toIntOrNull() ?: -1) <= 0)
    }

    fun isLocked(): Boolean {
        return lockStatus == TYPE_LOCKED
    }

    fun setLocked(locked: Boolean) {
        lockStatus = when (locked) {
            true -> TYPE_LOCKED
            false -> TYPE_UNLOCKED
        }
    }

    /**
     * Reads the file's current size rather than `length`, and formats with the default locale;
     * 3145728 bytes gives "3.0MB".
     */
    fun formatFileSize(): String {
        return String.format("%.1fMB", File(filePath).length() / 1024.0 / 1024)
    }

    /**
     * Example: "3725000" → 3725 s → (1, 2, 5); a duration that does not parse gives (0, 0, 0).
     */
    fun formatDuration(): Triple<Int, Int, Int> {
        val formatTime = duration.toLongOrNull()?.let {
            it / 1000
        } ?: 0
        val hour = (formatTime / 3600).toInt()
        val minute = (formatTime / 60 % 60).toInt()
        val second = (formatTime - (hour * 3600) - (minute * 60)).toInt()
        return Triple(hour, minute, second)
    }

    override fun toString(): String {
        fun formatTime(time: Long): String {
            return DateTimeUtil.formatDate(time, DateFormatType.HH_MM_SS)
        }
        // The file size uses integer division, so files under 1 MiB show 0Mb; backCamera prints
        // the comparison as text, for example "1 == 1".
        return "MediaEntity(filePath=[$filePath]" +
                "fromTo[${formatTime(startTimestamp)}-${formatTime(endTimestamp)}] " +
                "duration[${(duration.toLongOrNull() ?: 0) / 1000}] " +
                "resolution[$width x $height] " +
                "frameCount[$frameCount] " +
                "fileSize[${length / (1024 * 1024)}Mb] " +
                "angle[$rotation] " +
                "locked[${isLocked()}] " +
                "backCamera[${cameraMode} == $CAMERA_MODE_BACK]"
    }


    /**
     * Kept at runtime and allowed on any target, unlike the two source-only markers below.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MediaCameraModeInt
    /**
     * These are source-only markers; nothing in this file checks the values they mark.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class MediaLockState
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class MediaType
}
