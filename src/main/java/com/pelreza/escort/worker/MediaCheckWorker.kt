/*
 * Brings the media database and the media files on disk into agreement, first for .mp4 videos and
 * then for .jpg images. For each kind, loadEntities pages all records into memory and
 * listFilesWithSuffix lists the files. Files without a record are re-indexed through
 * MediaEntity.create, or deleted when it returns null. Records whose path is absent from the list
 * are removed. Videos get two extra steps: zero-length unreadable files are purged before
 * matching, and missing thumbnails are regenerated afterwards. Scheduler runs this once as unique
 * work, by default after one minute.
 */
package com.pelreza.escort.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pelreza.escort.entity.local.MediaEntity
import app.wechat.MediaEntityDao
import app.database.DatabaseHolder
import ext.logDebug
import ext.logError
import ext.logInfo
import app.media2.FileUtil
import java.io.File
import java.util.concurrent.TimeUnit

class MediaCheckWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context.applicationContext, workerParams) {

    /**
     * Only direct children are listed, because listFiles is not recursive. A missing or unreadable
     * directory yields null and is skipped. The suffix match is case-sensitive, so "/x/a.MP4" is
     * excluded for ".mp4".
     */
    private fun listFilesWithSuffix(paths: List<String>, suffix: String): List<String> {
        val list = mutableListOf<File>()
        paths.forEach { dirPath ->
            val files = File(dirPath).listFiles() ?: return@forEach
            list.addAll(files)
        }
        return list.map { it.absolutePath }.filter {
            it.endsWith(suffix)
        }
    }

    private fun checkVideos() {
        val workerName = "MediaCheckWorker"
        val beginTime = System.currentTimeMillis()
        val startTime = beginTime

        var startTs = System.currentTimeMillis()
        val fromDB = loadEntities(0)
        logDebug(
            workerName,
            "load fromDB cost ${System.currentTimeMillis() - startTs}"
        )

        startTs = System.currentTimeMillis()
        val fileList = listFilesWithSuffix(FileUtil.getVideoDirs(), ".mp4").toMutableList()
        logDebug(
            workerName,
            "load fileList cost ${System.currentTimeMillis() - startTs}"
        )

        startTs = System.currentTimeMillis()
        // 检查本地媒体文件状态是否正常，删除异常文件
        var removeCount = 0
        // The loop walks backwards so that removeAt does not shift entries that have not been
        // visited yet.
        var idx = fileList.lastIndex
        while (idx > -1 ) {
            val file = File(fileList[idx])
            // 如果文件大小为0且无法访问，认为异常文件，需要删除
            if (file.length() == 0L) {
                if (!FileUtil.isAccessible(file.absolutePath)) {
                    logError(
                        workerName,
                        "(${file.absolutePath}) is not valid video [${file.length()}], delete")
                    FileUtil.deleteRecursive(file.absolutePath)
                    // Dropping the path here makes the later step treat the file as absent, so its
                    // database record is deleted too.
                    fileList.removeAt(idx)
                    removeCount++
                }
            }
            idx--
        }
        logDebug(
            workerName,
            "checkLocalFileValid cost ${System.currentTimeMillis() - startTs}" +
                ",del $removeCount file")

        startTs = System.currentTimeMillis()
        // 遍历fileList，找出不在数据库中的文件，尝试重新索引，重新索引失败的执行删除
        val notInDB = mutableListOf<String>()
        fileList.forEach { filePath ->
            val isInDB = fromDB.indexOfFirst { it.filePath == filePath } != -1
            if (!isInDB) {
                // 如果filePath代码的文件不在数据库中，尝试重新索引
                notInDB.add(filePath)
            }
        }
        var reindexCount = 0
        notInDB.forEach { filePath ->
            MediaEntity.create(1, filePath, "未知")?.let {
                MediaEntityDao.save(it)
                reindexCount++
            } ?: FileUtil.deleteRecursive(filePath)
        }
        logDebug(
            workerName,
            "reindex cost ${System.currentTimeMillis() - startTs}")
        logError(
            workerName,
            "reindex $reindexCount video , delete ${notInDB.size - reindexCount} not valid")

        // 2. 检查数据库中本地文件路径是否有效，删除无效的数据库记录
        startTs = System.currentTimeMillis()
        // Records are compared against the pruned fileList. Records saved during re-indexing are
        // not in fromDB, so they are never candidates here.
        val notExitsList = mutableListOf<MediaEntity>()
        fromDB.forEach {
            val idx = fileList.indexOfFirst { file -> file == it.filePath }
            if (idx == -1) {
                // it not exits fileList
                notExitsList.add(it)
            }
        }

        var delNotExitDbCount = 0
        notExitsList.forEach {
            // A failed delete is logged and skipped, and only successful deletes are counted.
            try {
                MediaEntityDao.delete(it)
                delNotExitDbCount++
            } catch (e: Exception) {
                logInfo(workerName, "delete file failed", e)
            }
        }
        logDebug(
            workerName,
            "delete not exit cost ${System.currentTimeMillis() - startTs}")
        logError(workerName, "delete $delNotExitDbCount not exits video")

        // 3. 检查文件缩略图是否为空或不存在
        startTs = System.currentTimeMillis()
        // Thumbnails are checked only for records that survived the previous step. contains relies
        // on MediaEntity equality.
        val filterList = fromDB.filter { !notExitsList.contains(it) }
        val thumbIsEmptyList = filterList.filter {
            it.thumbnailPath.isBlank() ||
                !File(it.thumbnailPath).exists()
        }

        val recreateThumb = thumbIsEmptyList.toList()
        recreateThumb.forEach {
            val fileName = MediaEntity.crateThumbnailName(it.filePath)
            val thumbPath = FileUtil.saveVideoThumbnail(
                it.filePath,
                fileName
            )
            // Whatever path saveVideoThumbnail returns is stored and saved, with no check on the
            // result.
            it.thumbnailPath = thumbPath
            MediaEntityDao.save(it)
        }
        logDebug(
            workerName,
            "check create thumb cost ${System.currentTimeMillis() - startTs}")
        logError(workerName, "recreate ${recreateThumb.size} video thumb")
        logDebug(
            workerName,
            "check video complete , cost ${System.currentTimeMillis() - startTime} ms")
    }

    /**
     * Follows the same match, re-index and delete sequence as checkVideos, but has no empty-file
     * purge and no thumbnail step.
     */
    private fun checkImages() {
        val workerName = "MediaCheckWorker"
        val beginTime = System.currentTimeMillis()
        // 1. 数据库图片记录全部查询出来
        val fromDB = loadEntities(1)
        // 2. 文件列表
        val fileList = listFilesWithSuffix(FileUtil.getWorkImageDirs(), ".jpg").toMutableList()

        // 3. 遍历fileList，找出不在数据库中的文件，尝试重新索引，重新索引失败的执行删除
        var reindexCount = 0
        val notInDB = mutableListOf<String>()
        fileList.forEach { filePath ->
            val isInDB = fromDB.indexOfFirst { it.filePath == filePath } != -1
            if (!isInDB) {
                // 如果filePath代码的文件不在数据库中，尝试重新索引
                notInDB.add(filePath)
            }
        }

        // 尝试重新索引，如果失败，会删除该文件
        notInDB.forEach { filePath ->
            MediaEntity.create(1, filePath, "未知")?.let {
                MediaEntityDao.save(it)
                reindexCount++
            } ?: FileUtil.deleteRecursive(filePath)
        }
        logError(
            workerName,
            "reindex $reindexCount image , delete ${notInDB.size - reindexCount} not valid")

        // 4. 查询数据库中本地文件路径不存在的数据库记录
        var delNotExitDbCount = 0
        val notExistInDB = mutableListOf<MediaEntity>()
        fromDB.forEach {
            val idx = fileList.indexOfFirst { file -> file == it.filePath }
            if (idx == -1) {
                // it not exits fileList
                notExistInDB.add(it)
            }
        }

        // 5. 数据库中本地文件路径不存在的删除
        notExistInDB.forEach {
            try {
                MediaEntityDao.delete(it)
                delNotExitDbCount++
            } catch (e: Exception) {
                logInfo(workerName, "delete file failed", e)
            }
        }
        logError(workerName, "delete $delNotExitDbCount not exits image")
        logDebug(
            workerName,
            "check image complete , cost ${System.currentTimeMillis() - beginTime} ms")
    }

    /**
     * Pages backwards in time in chunks of 50, starting from now and moving the cursor to the last
     * row's startTimestamp. For example, 120 records give pages of 50, 50 and 20, and the short
     * page ends the loop. With exactly 100 records, a third, empty page ends it.
     */
    private fun loadEntities(type: Int): ArrayList<MediaEntity> {
        val processList = ArrayList<MediaEntity>()
        var lastTime = System.currentTimeMillis()

        var isEnd = false

        while (!isEnd) {
            val list = DatabaseHolder.getDatabase().mediaDao().findPage(
                type,
                -1,
                lastTime,
                50
            )
            processList.addAll(list)
            list.lastOrNull()?.let {
                lastTime = it.startTimestamp
            }

            // The loop ends only on a page shorter than 50, so a source that keeps returning full
            // pages would keep it running.
            if (list.size < 50) {
                isEnd = true
            }
        }
        return processList
    }

    /**
     * Videos are checked before images, and the result is success regardless of what either step
     * found.
     */
    override fun doWork(): Result {
        // 清理视频
        checkVideos()
        // 清理图片
        checkImages()

        return Result.success()
    }

    companion object Scheduler {

        /**
         * The default delay of 60 * 1000 ms is one minute.
         */
        fun enqueue(context: Context, delayMillis: Long = 60 * 1000L) {
            val constraints = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(true).build()
            val acRequest = OneTimeWorkRequest.Builder(MediaCheckWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()

            val workManager = WorkManager.getInstance(context)
            // REPLACE discards any earlier pending request under this name, so repeated calls
            // postpone the check again.
            workManager
                .beginUniqueWork("worker_name_media_check", ExistingWorkPolicy.REPLACE, acRequest)
                .enqueue()
        }
    }
}
