package app.datacollect

import android.os.Handler
import androidx.lifecycle.Observer
import app.track.GsonUtil
import app.wechat.DeviceInfoAgent
import com.google.protobuf.ByteString
import com.pelreza.escort.entity.datacollect.AMapUploadConfig
import com.pelreza.escort.entity.datacollect.GpsV2Entity
import com.pelreza.escort.entity.local.YRLocationEntity
import ext.logVerbose
import gps.LocationPoint
import protocol.ImMessage
import tracking.LocationMapper

/** 高德轨迹点的打包上传 */
class AMapUploadHandler : BaseHandler() {

    /**
     * The points, batches, released flag and handler live in the companion, so every instance
     * shares them; the static entry points all go through instance.
     */
    companion object {
        val instance = AMapUploadHandler()

        fun onLocation(entity: YRLocationEntity?) {
            // A null location update is dropped.
            entity ?: return
            val locationInfo = entity
            val satellitesNum = entity.satellitesNum
            instance.collectLocation(locationInfo, satellitesNum)
        }

        fun flushOnTimer() {
            instance.packAndUpload()
        }

        fun flushWhenFull() {
            instance.packAndUpload()
        }

        private var released = false

        private var lastPoint: LocationPoint? = null
        private val pendingPoints = mutableListOf<LocationPoint>()
        private val gpsEntities = mutableListOf<GpsV2Entity>()

        var handler: Handler? = null

        val commandCodes = listOf(5202, 5203)

        /**
         * 只接受定位更新，不判断可上传性
         */
        val locationObserver = Observer<YRLocationEntity> {
            onLocation(it)
        }
    }

    @Synchronized
    fun resetReleased() {
        released = false
    }

    fun handleConfig(json: String) {
        // 收到上传平台下发的可上传控制命令
        try {
            val config = GsonUtil.getGson().fromJson(json, AMapUploadConfig::class.java)
            if (config.deviceId == DeviceInfoAgent.currentDeviceId()) {
                if (config.canUpload) {
                    enableUpload()
                } else {
                    disableUpload()
                }
            }
        } catch (e: Exception) {
            logVerbose("AMapHandler", "parse amap config is fail: ${e.message}")
        }
        // 发送回执
        sendConfigReply()
    }

    override fun onMessage(id: String, commandCode: Int, json: String) {
        when (commandCode) {
            5203 -> handleConfig(json)
            // Command 5202 drops every batch kept for resending.
            5202 -> synchronized(gpsEntities) { gpsEntities.clear() }
            else -> {
                // nop
            }
        }
    }

    override fun accepts(code: Int): Boolean = code in commandCodes

    fun enableUpload() {
    }

    fun disableUpload() {
    }

    /** 判断两个点位是否相同 */
    private fun isSamePoint(first: LocationPoint, second: LocationPoint) =
        (first.latitude == second.latitude && first.longitude == second.longitude && first.satellitesNum == second.satellitesNum)

    /** 缓存新的定位点，满足条件时安排打包上传 */
    fun collectLocation(locationInfo: YRLocationEntity, satellitesNum: Int) {

        // No points are collected after detach() until resetReleased(), or before a device id is
        // set.
        if (released || getDeviceId().isBlank()) {
            logVerbose("AMapHandler", "handler is released($released) || deviceId.isBlank (${getDeviceId()}) , return")
            return
        }

        val newPoint = LocationMapper.toLocationPoint(getDeviceId(), locationInfo, satellitesNum)
        // Skips a point whose latitude, longitude and satellite count all equal the previous one,
        // so a stationary device does not fill the batch.
        if (lastPoint?.let { isSamePoint(it, newPoint) } == true) return

        pendingPoints.add(newPoint)
        lastPoint = newPoint
        // The first point arms a 15s timed flush; the tenth and every later point posts an
        // immediate flush.
        if (pendingPoints.size == 1) {
            logVerbose("AMapHandler", "is first data , start timer 15s")
            // 首条数据，延时15s后打包上传
            handler?.postDelayed({
                flushOnTimer()
            }, 15_000)
        } else if (pendingPoints.size >= 10) {
            // 10条数据打包上传
            logVerbose("AMapHandler", "package size is full , start upload data")
            handler?.post {
                flushWhenFull()
            }

        }

    }

    fun sendConfigReply() {
        val replyCommand = ImMessage.newBuilder()
            .setId(System.currentTimeMillis().toString())
            .setCommand(5204)
            .build()
        val replyResult = sendMessage(replyCommand)
        logVerbose("AMapHandler", "发送回执【客户端收到服务端下发的高德轨迹点配置指令】：success($replyResult)")
    }

    /** 打包缓存的点位并上传 */
    fun packAndUpload() {

        val tmpPendingPoints: List<LocationPoint>
        val tmpGpsEntities: MutableList<GpsV2Entity>
        synchronized(gpsEntities) {

            tmpPendingPoints = pendingPoints.toList()
            tmpGpsEntities = gpsEntities.toMutableList()

        }

        // Nothing pending and nothing kept, so no message is sent.
        if (tmpPendingPoints.isEmpty() && tmpGpsEntities.isEmpty()) {
            // 两个缓存列表都没有数据，不能打包，不需要发送数据给服务器
            logVerbose("AMapHandler", "checkAndPackData(${Thread.currentThread().name}):no data need pack , return")
            return
        }

        // All pending points become one new batch, appended after the kept ones.
        if (tmpPendingPoints.isNotEmpty()) {
            val gpsEntity = GpsV2Entity(tmpPendingPoints)
            tmpGpsEntities.add(gpsEntity)
        }

        // Keeps only the newest three batches; e.g. 3 kept plus 1 new gives 4, and the oldest is
        // dropped.
        while (tmpGpsEntities.size > 3) {
            // 删除排在前面的列表
            tmpGpsEntities.removeAt(0)
        }

        logVerbose("AMapHandler", "data parse success : start upload")

        val msgData = GsonUtil.toJson(tmpGpsEntities)
        val msg = ImMessage
            .newBuilder()
            .setCommand(5201)
            .setId(tmpGpsEntities.lastOrNull()?.id ?: "")
            .setPayload(ByteString.copyFrom(msgData.encodeToByteArray()))
            .build()

        val result = sendMessage(msg)
        logVerbose("AMapHandler", "checkAndSendData:upload data pack success($result)")

        // Sent batches are kept whatever the send result, so they go out again with the next
        // upload until 5202 clears them.
        gpsEntities.clear()
        gpsEntities.addAll(tmpGpsEntities)

        pendingPoints.clear()
        // Cancels every pending callback on this handler, including the 15s timer, so the next
        // first point arms a new one.
        handler?.removeCallbacksAndMessages(null)
    }

    @Synchronized
    override fun detach() {
        super.detach()
        // Marks released so later locations are dropped until resetReleased().
        released = true
    }
}
