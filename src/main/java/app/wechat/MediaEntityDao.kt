package app.wechat

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.database.DatabaseHolder
import app.media.dao.MediaDao
import app.media2.FileUtil
import app.state.CameraConfigLiveData
import com.pelreza.escort.entity.local.MediaEntity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 媒体文件（录像、照片）的保存、删除及存储空间检查，记录保存在 media_file 表
 */
object MediaEntityDao {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val dao: MediaDao
        get() = DatabaseHolder.getDatabase().mediaDao()

    /**
     * 新录像文件路径，文件名为开始录制的时间戳
     */
    fun newVideoPath(): String =
        FileUtil.workVideoDir + File.separator + System.currentTimeMillis() + MediaEntity.VIDEO_FORMAT_SUFFIX

    /**
     * 新照片文件路径，文件名为拍摄的时间戳
     */
    fun newImagePath(): String =
        FileUtil.workImageDir + File.separator + System.currentTimeMillis() + MediaEntity.IMAGE_FORMAT_SUFFIX

    fun insert(media: MediaEntity) {
        dao.insert(media)
    }

    fun save(media: MediaEntity) {
        dao.insert(media)
    }

    /**
     * 只删除数据库记录
     */
    fun delete(media: MediaEntity) {
        dao.delete(media)
    }

    /**
     * 删除文件、缩略图及数据库记录
     */
    fun deleteMedia(media: MediaEntity) {
        FileUtil.deleteRecursive(media.filePath)
        if (media.thumbnailPath.isNotBlank()) {
            FileUtil.deleteRecursive(media.thumbnailPath)
        }
        dao.delete(media)
    }

    /**
     * 录制完成的视频入库，在后台线程解析文件信息
     */
    fun saveVideo(cameraMode: Int, path: String, locked: Boolean, roadInfo: String) {
        Schedulers.io().scheduleDirect {
            val media = MediaEntity.create(cameraMode, path, roadInfo) ?: return@scheduleDirect
            media.setLocked(locked)
            dao.insert(media)
        }
    }

    /**
     * 抓拍的照片入库，在后台线程解析文件信息
     */
    fun saveImage(cameraMode: Int, path: String, roadInfo: String) {
        Schedulers.io().scheduleDirect {
            val media = MediaEntity.create(cameraMode, path, roadInfo) ?: return@scheduleDirect
            dao.insert(media)
        }
    }

    /**
     * A saved frame of a video: stored as a back-camera photo with an unknown road. Fails when the
     * file is missing or not a .jpg; completes on the main thread.
     */
    fun saveImage(path: String): Completable {
        return Completable.fromAction {
            val media = MediaEntity.create(MediaEntity.CAMERA_MODE_BACK, path, "未知")
                ?: throw IllegalStateException("invalid image: $path")
            dao.insert(media)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 检查是否有空间录制下一段视频，空间不足时按录制时间从旧到新删除未上锁的视频，结果在主线程回调
     */
    fun checkFreeSpace(callback: (Boolean) -> Unit) {
        Schedulers.io().scheduleDirect {
            val result = try {
                allocateSegmentSpace()
            } catch (e: Exception) {
                Log.e("MediaEntityDao", "checkFreeSpace failed", e)
                false
            }
            mainHandler.post { callback(result) }
        }
    }

    /**
     * One segment needs bitrate x duration bytes. The videos under the work directory may take at
     * most the configured maximum storage size (-1: no limit), and the volume must have the
     * segment free. While either fails the oldest unlocked video there is deleted; when none is
     * left the answer is false.
     */
    private fun allocateSegmentSpace(): Boolean {
        val config = CameraConfigLiveData.value ?: return false
        val bitrate = config.videoQuality.getBitrate(config.recordSize.width).toLong()
        val segmentBytes = bitrate / 8 * config.recordDuration.duration / 1000
        val maxBytes = config.maxStorageSize.size
        val rootPattern = FileUtil.workDirPath + "%"
        var lastDeleted: String? = null
        while (true) {
            val used = dao.sumLengthByPath(rootPattern)
            val free = FileUtil.getAvailableSpace()
            val withinLimit = maxBytes < 0 || used + segmentBytes <= maxBytes
            if (withinLimit && free >= segmentBytes) {
                return true
            }
            val oldest = dao.findOldestByPath(rootPattern) ?: return false
            // A record that outlives its delete would be found again forever.
            if (oldest.filePath == lastDeleted) return false
            deleteMedia(oldest)
            lastDeleted = oldest.filePath
        }
    }
}
