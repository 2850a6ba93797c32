/*
 * Rebuilds the media index in the background as a foreground IntentService whose onHandleIntent
 * runs on its worker thread. Each run prepares the index, reconciles database entries with the
 * .mp4 and .jpg files on disk, and resets missing thumbnail paths. It then sends a local
 * action.media.reindex broadcast so listeners can reload.
 */
package com.pelreza.escort.common.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelreza.escort.entity.local.MediaEntity
import base.core.business.media.recorder.RecordFiles
import base.core.business.media.database.MediaDatabase
import base.core.util.helper.Logs
import base.core.util.storage.StoragePaths
import java.io.File

/**
 * 媒体文件重新检查服务
 */
class MediaCheckService : IntentService("intent_service_check_media_file") {
  private fun setupForegroundNotification() {
    // Notification channels exist only from O. Below that the service runs without a foreground
    // notification.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return
    }
    val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    val channel = NotificationChannel("com.pelreza.escort", "media reindex service", NotificationManager.IMPORTANCE_LOW)
    manager.createNotificationChannel(channel)
    val notification = NotificationCompat.Builder(this, "com.pelreza.escort")
      .setSmallIcon(applicationInfo.icon)
      .build()
    startForeground(1, notification)
  }

  /**
   * 刷新图片缩略图
   */
  private fun repairPhotoThumbnails() {
    // File equality compares path strings, so a stored thumbnailPath in a different form than the
    // listing counts as missing. If the directory can't be listed, every photo gets its path
    // reset. Only the path is recomputed and saved; no image is generated here.
    val photoThumbnails = File(StoragePaths.photoThumbnailDir())
    val thumbnails = photoThumbnails.listFiles()?.asList() ?: emptyList()
    val entities = MediaDatabase.instance().dao().photos()
    for (entity in entities) {
      val thumbnail = File(entity.thumbnailPath)
      if (!thumbnails.contains(thumbnail)) {
        entity.thumbnailPath = StoragePaths.photoThumbnailPath(entity.filePath, MediaEntity.crateThumbnailName(entity.filePath))
        RecordFiles.upsert(entity)
      }
    }
  }

  /**
   * 刷新视频缩略图
   */
  private fun repairVideoThumbnails() {
    // This follows the same rule as photo repair, but uses the video thumbnail directory and
    // paths.
    val vidThumbnails = File(StoragePaths.videoThumbnailDir())
    val thumbnails = vidThumbnails.listFiles()?.asList() ?: emptyList()
    val entities = MediaDatabase.instance().dao().videos()
    for (entity in entities) {
      val thumbnail = File(entity.thumbnailPath)
      if (!thumbnails.contains(thumbnail)) {
        entity.thumbnailPath = StoragePaths.videoThumbnailPath(entity.filePath, MediaEntity.crateThumbnailName(entity.filePath))
        RecordFiles.upsert(entity)
      }
    }
  }

  private fun reindexMedia() {
    // The suffix match is case-sensitive, so a file ending in .MP4 or .JPG is not indexed.
    val videoFiles = listFilesBySuffix(StoragePaths.videoDir(), ".mp4")
    syncMediaEntries(videoFiles, MediaDatabase.instance().dao().videos())

    val photoFiles = listFilesBySuffix(StoragePaths.photoDir(), ".jpg")
    syncMediaEntries(photoFiles, MediaDatabase.instance().dao().photos())
  }

  override fun onCreate() {
    super.onCreate()
    setupForegroundNotification()
  }

  override fun onHandleIntent(intent: Intent?) {
    Logs.log(this, "MediaCheckService", "start reindex")
    RecordFiles.prepareIndex()
    reindexMedia()
    repairVideoThumbnails()
    repairPhotoThumbnails()
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action.media.reindex"))
    Logs.log(this, "MediaCheckService", "finish reindex")
  }

  /**
   * 同步文件系统文件与数据库条目
   */
  private fun syncMediaEntries(files: List<File>, dbEntities: List<MediaEntity>) {
    // Database paths start at 1, and a disk file with the same path raises its count to 2. Given
    // DB {a, b} and disk {b, c}, a stays at 1 and is deleted, b reaches 2 and is kept, and c is
    // added as new.
    val deletedFiles = hashMapOf<String, Int>()
    dbEntities.forEach { entity ->
      deletedFiles[entity.filePath] = 1
    }
    val newFiles = mutableListOf<String>()
    for (file in files) {
      // Lookup uses file.path, which is built from the directory string, so it matches only if
      // stored filePath values use the same form.
      val count = deletedFiles[file.path]
      if (count == null) {
        newFiles.add(file.absolutePath)
      } else {
        val path = file.path
        deletedFiles[path] = count + 1
      }
    }
    val files = deletedFiles.entries.mapNotNull { (filePath, count) ->
      if (count < 2) filePath else null
    }
    files.forEach { file ->
      RecordFiles.findEntity(file)?.let {
        RecordFiles.delete(it)
      }
    }
    newFiles.forEach { file ->
      MediaEntity.create(file, "未知")?.let {
        RecordFiles.upsert(it)
      }
    }
  }

  private fun listFilesBySuffix(dirPath: String, ext: String): List<File> {
    val dir = File(dirPath)
    // A missing or unreadable directory yields an empty list, so every database entry of that type
    // is then deleted.
    return dir.listFiles { file ->
      file.path.endsWith(ext)
    }?.asList() ?: listOf()
  }
}
