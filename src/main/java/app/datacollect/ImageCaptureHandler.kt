/*
 * Turns JSON image-collection orders into frames taken from recorded videos, uploads them and
 * reports one result message per order. Control runs from onMessage through addTask, which posts a
 * delayed Runnable from createTask to a private HandlerThread. That Runnable runs
 * executeCollectTask, which chains mapDeltaWithVideo, extractImages and uploadImages and then
 * sends the report. taskQueue (keyed by seqid) stops duplicate orders and caps how many are in
 * flight. pendingMessages keeps every sent message, and resends it on each later send, until a
 * 6004 reply with the same id removes it. Each order works in its own directory under the
 * image-collect dir, which is deleted after reporting and again on 6004.
 */
package app.datacollect

import android.os.Handler
import android.os.HandlerThread
import camera.RecordStatusManager
import com.google.gson.Gson
import com.google.protobuf.ByteString
import com.pelreza.escort.entity.datacollect.ImgCollectErrorCode
import com.pelreza.escort.entity.datacollect.ImgCollectOrderEntity
import com.pelreza.escort.entity.datacollect.ImgDeltaWrapperEntity
import com.pelreza.escort.entity.datacollect.ImgUploadResult
import com.pelreza.escort.entity.local.MediaEntity
import db.DatabaseManager
import app.track.GsonUtil
import log.LogUtil
import oss.OssUploader
import proto.DataMessage
import storage.FileManager
import java.io.File
import kotlin.math.ceil

class ImageCaptureHandler : DataCollectHandler() {
    private var handler: Handler? = null
    private val frameExtractor: FrameExtractor = FrameExtractor()
    /**
     * Holds in-flight orders keyed by seqid, guarded by synchronizing on the map itself; addTask
     * and createTask's cleanup are the only writers.
     */
    private val taskQueue = LinkedHashMap<String, Any>()
    /**
     * Holds messages keyed by id that are still unacknowledged, guarded by synchronizing on
     * itself.
     */
    private val pendingMessages = HashMap<String, DataMessage>()

    private val gson: Gson
        get() = GsonUtil.getGson()

    init {
        startThread()
    }

    override fun onMessage(id: String, type: Int, json: String) {
        // A 6001 order is queued and then acknowledged with a 6002 that carries the same id and no
        // data, even when addTask drops the order.
        if (type == 6001) {
            LogUtil.d(TAG, "id($id),type($type),json($json)")
            val order: ImgCollectOrderEntity = gson.fromJson(json, ImgCollectOrderEntity::class.java)
            addTask(order)
            sendMessage<Any>(id, 6002)
        } else if (type == 6004) {
            LogUtil.d(TAG, "\u670d\u52a1\u7aef\u6536\u5230\u4e0a\u62a5\u7ed3\u679c")
            // The acknowledgement stops this message from being resent by later sendMessage calls.
            synchronized(pendingMessages) {
                pendingMessages.remove(id)
            }
            freeSpace(id)
        }
    }

    override fun canHandle(type: Int): Boolean {
        return type == 6001 || type == 6004
    }

    override fun release() {
        super.release()
        frameExtractor.release()
        quitThread()
    }

    fun executeCollectTask(order: ImgCollectOrderEntity) {
        LogUtil.d(TAG, "start execute collect task (${order.seqid})")
        // A seqid that resolves outside the base directory, such as "../x", gives null and the
        // order is skipped without any report.
        val dir = resolveTaskDir(order.seqid)
        if (dir == null) {
            LogUtil.w(TAG, "invalid seqid (${order.seqid}), skip task")
            return
        }
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }
        val outputDir = dir.absolutePath
        LogUtil.d(TAG, "new task , start flow")
        val map = mapDeltaWithVideo(order)
        val list = extractImages(outputDir, map)
        LogUtil.d(TAG, "\u91c7\u96c6\u5b8c\u6210 : ${list.joinToString()}")
        val existCount = list.count { File(it.localFilePath).exists() }
        // The threshold is qos percent of the requested deltas. For example, qos 80 with 5 deltas
        // needs 4.0, so 3 extracted files fail and every wrapper is cleared and marked 4300.
        if (existCount.toFloat() >= order.qos / 100.0f * order.delta.size) {
            uploadImages(list)
        } else {
            for (wrapper in list) {
                wrapper.localFilePath = ""
                wrapper.ossPath = ""
                wrapper.fileLength = 0L
                wrapper.errorCode = 4300
            }
        }
        // An empty delta list, or uploads that all returned blank paths, also lead here to a 4300
        // report with no results.
        val allFailed = list.all { it.ossPath.isBlank() }
        val results: List<ImgUploadResult.ImgResult>
        val codeString: String
        val code: Int
        var totalLength = 0L
        if (allFailed) {
            results = emptyList()
            codeString = ImgCollectErrorCode.codeJoinToString(4300)
            code = 4300
        } else {
            codeString = ImgCollectErrorCode.codeJoinToString(0)
            // Only uploaded files count toward the total length, but results still list the failed
            // wrappers with their own error codes.
            totalLength = list.filter { it.ossPath.isNotBlank() }.sumOf { it.fileLength }
            results = list.map { ImgUploadResult.ImgResult(it) }
            code = 0
        }
        sendMessage(order.seqid, 6003, ImgUploadResult(code, codeString, order.seqid, totalLength.toString(), results))
        // Local images are deleted right after the report. The report itself stays pending until
        // 6004 arrives.
        freeSpace(order.seqid)
    }

    fun extractImages(
        outputDir: String,
        map: Map<MediaEntity?, List<ImgDeltaWrapperEntity>>
    ): ArrayList<ImgDeltaWrapperEntity> {
        LogUtil.d(TAG, "extraImages -> start")
        val startTime = System.currentTimeMillis()
        for ((media, wrappers) in map) {
            // The null key groups deltas that have no video, and a missing video file is treated
            // the same way; both give 4100.
            if (media != null && File(media.filePath).exists()) {
                try {
                    try {
                        // Any exception that escapes the per-wrapper loop marks the whole group
                        // 4400, including wrappers that were already extracted.
                        if (!frameExtractor.configure(media.filePath, outputDir)) {
                            throw RuntimeException("ffmpeg config failed")
                        }
                        val startTimestamp = media.startTimestamp
                        for (wrapper in wrappers) {
                            val begin = System.currentTimeMillis()
                            val imagePath = try {
                                // A failed extraction affects only this wrapper: it becomes a null
                                // path and code 4400.
                                frameExtractor.extract(startTimestamp, wrapper.timestamp)
                            } catch (e: Exception) {
                                null
                            }
                            if (!imagePath.isNullOrBlank() && File(imagePath).exists()) {
                                wrapper.fileLength = File(imagePath).length()
                                wrapper.errorCode = 0
                            } else {
                                wrapper.fileLength = 0L
                                wrapper.errorCode = 4400
                            }
                            val cost = System.currentTimeMillis() - begin
                            LogUtil.d(TAG, "${wrapper.delta}/${!imagePath.isNullOrBlank()}/$cost")
                            // A failure stores an empty path, so later File(...).exists() checks
                            // report it as missing.
                            wrapper.localFilePath = imagePath ?: ""
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "ffmpeg configure failed", e)
                        for (wrapper in wrappers) {
                            wrapper.errorCode = 4400
                        }
                    }
                } finally {
                    try {
                        // Releasing in finally resets the extractor before the next video, even
                        // after a failure.
                        frameExtractor.release()
                    } catch (e: Exception) {
                        LogUtil.e(TAG, e.message, e)
                    }
                }
            } else {
                for (wrapper in wrappers) {
                    wrapper.errorCode = 4100
                }
            }
        }
        val list = ArrayList<ImgDeltaWrapperEntity>()
        for (wrappers in map.values) {
            list.addAll(wrappers)
        }
        // Groups come out of a HashMap in arbitrary order, so the merged list is re-sorted by
        // delta to follow the requested offsets.
        list.sortWith(compareBy { it.delta })
        val cost = System.currentTimeMillis() - startTime
        val successCount = list.count { it.localFilePath.isNotBlank() }
        LogUtil.d(TAG, "extraImages success ,$successCount/${list.size},cost($cost)")
        return list
    }

    fun freeSpace(seqid: String) {
        val fileManager = FileManager
        val dir = resolveTaskDir(seqid)
        if (dir == null) {
            LogUtil.w(TAG, "invalid seqid ($seqid), skip free space")
            return
        }
        fileManager.deleteFile(dir.path)
    }

    private fun resolveTaskDir(seqid: String): File? {
        val base = File(FileManager.imageCollectDir()).canonicalFile
        val dir = File(base, seqid).canonicalFile
        // The separator suffix rejects the base directory itself (for example seqid ".") and
        // sibling directories whose names share the base's prefix.
        return if (dir.path.startsWith(base.path + File.separator)) dir else null
    }

    fun mapDeltaWithVideo(order: ImgCollectOrderEntity): HashMap<MediaEntity?, MutableList<ImgDeltaWrapperEntity>> {
        LogUtil.d(TAG, "mapDeltaWithVideo -> start")
        val mediaDao = DatabaseManager.database().mediaDao()
        val map = HashMap<MediaEntity?, MutableList<ImgDeltaWrapperEntity>>()
        val btime = order.btime
        val wrappers = order.delta.map { ImgDeltaWrapperEntity(btime, it) }
        for (wrapper in wrappers) {
            val media = mediaDao.findByTimestamp(wrapper.timestamp)
            // Deltas without a recorded video are grouped under the null key
            if (media?.filePath.isNullOrBlank()) {
                val list = map[null] ?: ArrayList()
                list.add(wrapper)
                map[null] = list
                continue
            }
            // Grouping under one key depends on MediaEntity's equals and hashCode, because each
            // delta does its own lookup and gets its own object back.
            val list = map[media] ?: ArrayList()
            list.add(wrapper)
            map[media] = list
        }
        for (wrapperList in map.values) {
            if (wrapperList.size > 1) {
                wrapperList.sortWith(compareBy { it.delta })
            }
        }
        LogUtil.d(TAG, "map result success videoCount(${map.keys.filterNotNull().size}), \n$map ")
        return map
    }

    fun createTask(order: ImgCollectOrderEntity): Runnable = Runnable {
        try {
            // rrt is compared in seconds, scaled to milliseconds. An expired order only frees its
            // directory and sends no report.
            if (order.rrt * 1000 > System.currentTimeMillis()) {
                LogUtil.d(TAG, "order is not expired , start extra")
                executeCollectTask(order)
            } else {
                LogUtil.d(TAG, "order is expired , free space")
                freeSpace(order.seqid)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, e.message, e)
        } finally {
            // Removing the seqid, even after a failed task, lets the same order be queued again
            // later.
            synchronized(taskQueue) {
                // Removing the seqid, after a failed task too, lets the same order be queued again later.
                taskQueue.remove(order.seqid)
            }
        }
    }

    fun addTask(order: ImgCollectOrderEntity) {
        synchronized(taskQueue) {
            // More than 20 queued orders, or a repeated seqid, are dropped without any error
            // reply.
            if (taskQueue.size >= 20) {
                LogUtil.d(TAG, "count task in queue is to more,drop this")
                return
            }
            if (taskQueue[order.seqid] != null) {
                LogUtil.d(TAG, "task is in queue , return")
                return
            }
            taskQueue[order.seqid] = order
        }
        val status = RecordStatusManager.recordStatus.value
        if (order.etime >= status.recordStartTime) {
            // Wait until the recording segment containing the end time is finished, plus one minute
            val delay = (ceil((order.etime - status.recordStartTime) * 1.0f / status.totalDuration) * status.totalDuration -
                    (System.currentTimeMillis() - status.recordStartTime)).toLong() + 60000
            LogUtil.d(TAG, "delay $delay ms execute task")
            // After quitThread the handler is null, so the task is never posted and its seqid
            // stays in taskQueue.
            handler?.postDelayed(createTask(order), delay)
        } else {
            LogUtil.d(TAG, "execute task immediately")
            handler?.post(createTask(order))
        }
    }

    /**
     * The new message is stored before sending. All pending messages are then sent in map order,
     * stopping at the first failed send, so messages that fail are retried on the next call.
     */
    fun <T> sendMessage(id: String, type: Int, t: T? = null) {
        val builder = DataMessage.newBuilder().setId(id).setType(type)
        if (t != null) {
            builder.setData(ByteString.copyFrom(gson.toJson(t).encodeToByteArray()))
        }
        val msg = builder.build()
        synchronized(pendingMessages) {
            pendingMessages[msg.id] = msg
            var successCount = 0
            for (m in pendingMessages.values) {
                if (!send(m)) {
                    break
                }
                successCount++
            }
            LogUtil.d(TAG, "send complete\uff0ctotal(${pendingMessages.values.size}) , success($successCount)")
        }
    }

    fun startThread() {
        // A second call while the looper thread is alive does nothing, so the init call and any
        // later calls share one thread.
        if (handler?.looper?.thread?.isAlive == true) {
            return
        }
        val handlerThread = HandlerThread("thread_data_collect_img_capture_v1")
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    fun quitThread() {
        handler?.let {
            // Queued tasks are discarded first. join then waits for a task that is already running
            // to finish.
            it.removeCallbacksAndMessages(null)
            val thread = it.looper.thread as? HandlerThread
            if (thread != null) {
                try {
                    thread.quitSafely()
                    thread.join()
                } catch (e: InterruptedException) {
                    LogUtil.e(TAG, e.message, e)
                }
            }
        }
        handler = null
    }

    fun uploadImages(list: ArrayList<ImgDeltaWrapperEntity>) {
        LogUtil.d(TAG, "start execute upload task")
        val uploadDir = super.uploadDir()
        for (wrapper in list) {
            if (!File(wrapper.localFilePath).exists()) {
                // Only the value -1 becomes 4100, so a 4400 from extraction is kept.
                if (wrapper.errorCode == -1) {
                    wrapper.errorCode = 4100
                }
                LogUtil.d(TAG, "file(${wrapper.delta}) not exits ")
                continue
            }
            val ossPath = try {
                // The code is set to 0 before the upload so a success keeps it. A thrown upload
                // replaces it with 4200 and leaves a blank ossPath.
                wrapper.errorCode = 0
                OssUploader.upload(uploadDir, wrapper.timestamp, wrapper.localFilePath)
            } catch (e: Exception) {
                LogUtil.w(TAG, "upload oss failed ," + wrapper.localFilePath, e)
                wrapper.errorCode = 4200
                ""
            }
            wrapper.ossPath = ossPath
            LogUtil.d(TAG, "upload success ${wrapper.ossPath.isNotBlank()}")
        }
        LogUtil.d(TAG, "upload finish , ${list.count { it.ossPath.isNotBlank() }}/${list.size}")
    }

    companion object {
        private const val TAG = "ImageCaptureHandlerV1"
    }
}
