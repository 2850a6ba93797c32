package com.pelreza.escort.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.Observer
import app.api.ApiProvider
import app.datacollect.AMapUploadHandler
import app.datacollect.BaseHandler
import app.datacollect.DeviceRegisterHandler
import app.datacollect.ImageCaptureHandler2
import app.datacollect.InAppMessageHandler
import app.socket.WebSocketClient
import app.state.LocationLiveData
import app.wechat.DeviceInfoAgent
import camera.FrameMatcher
import com.pelreza.escort.entity.local.YRLocationEntity
import ext.logVerbose
import io.sockets.PacketCodec
import okhttp3.Response
import okio.ByteString
import protocol.ImMessage

/**
 * 数据采集服务：连接采集平台的 WebSocket，把收到的命令包分给各个 Handler，Handler 的回包经此发出
 */
class DataCollectService : Service(), WebSocketClient.MessageListener, FrameMatcher {

    companion object {
        private const val TAG = "DataCollectService"

        /** 连接断开或失败后，隔多久重连 */
        private const val RECONNECT_DELAY = 5_000L
    }

    private val client = WebSocketClient()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var uploadThread: HandlerThread? = null

    private var handlers: List<BaseHandler> = emptyList()

    private var running = false

    private val reconnectTask = Runnable { connect() }

    /** 定位更新交给轨迹点上传，空的定位由它丢弃 */
    private val locationObserver = Observer<YRLocationEntity?> { AMapUploadHandler.onLocation(it) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
        val deviceId = DeviceInfoAgent.currentDeviceId()
        handlers = listOf(
            DeviceRegisterHandler(),
            AMapUploadHandler.instance,
            ImageCaptureHandler2(),
            InAppMessageHandler()
        )
        for (handler in handlers) {
            handler.setDeviceId(deviceId)
            handler.setController(this)
        }
        // 轨迹点的打包上传在自己的线程上定时进行
        val thread = HandlerThread("thread_data_collect_amap").apply { start() }
        uploadThread = thread
        AMapUploadHandler.handler = Handler(thread.looper)
        AMapUploadHandler.instance.resetReleased()
        LocationLiveData.observeForever(locationObserver)
        client.setListener(this)
        connect()
    }

    override fun onDestroy() {
        running = false
        mainHandler.removeCallbacks(reconnectTask)
        LocationLiveData.removeObserver(locationObserver)
        for (handler in handlers) {
            handler.onStop()
            handler.detach()
        }
        AMapUploadHandler.handler = null
        uploadThread?.quitSafely()
        uploadThread = null
        client.disconnect()
        super.onDestroy()
    }

    private fun connect() {
        if (!running) return
        val url = ApiProvider.dataSource.getWebSocketUrl()
        val deviceId = DeviceInfoAgent.currentDeviceId()
        logVerbose(TAG, "connect $url (deviceId:$deviceId)")
        client.connect(url, deviceId?.let { mapOf("deviceId" to it) })
    }

    /** Reconnects once after the delay; a newer close or failure replaces the pending attempt. */
    private fun reconnectLater() {
        mainHandler.removeCallbacks(reconnectTask)
        if (running) {
            mainHandler.postDelayed(reconnectTask, RECONNECT_DELAY)
        }
    }

    /** Handler 的回包：压缩成一帧后发出，未连接时返回 false */
    override fun matches(frame: ByteString): Boolean {
        return client.isConnected && client.sendMessage(frame)
    }

    override fun onOpen(response: Response) {
        logVerbose(TAG, "socket open")
        // The device id may have arrived after onCreate (login finished meanwhile).
        val deviceId = DeviceInfoAgent.currentDeviceId()
        for (handler in handlers) {
            handler.setDeviceId(deviceId)
            handler.onStart()
        }
    }

    override fun onClosed(code: Int, reason: String) {
        logVerbose(TAG, "socket closed ($code) $reason")
        for (handler in handlers) {
            handler.onStop()
        }
        reconnectLater()
    }

    override fun onClosing(code: Int, reasonString: String) {
        logVerbose(TAG, "socket closing ($code) $reasonString")
    }

    override fun onFailure(code: Int?, reason: String?, t: Throwable) {
        logVerbose(TAG, "socket failure ($code) $reason : ${t.message}")
        reconnectLater()
    }

    override fun onMessageBytes(bytes: ByteString) {
        val msg = try {
            ImMessage.parseFrom(PacketCodec.decode(bytes))
        } catch (e: Exception) {
            logVerbose(TAG, "drop undecodable frame (${bytes.size} bytes): ${e.message}")
            return
        }
        // A packet carries its code and JSON either as command/payload or as type/body.
        val code = if (msg.command != 0) msg.command else msg.type
        val json = (if (msg.payload.isEmpty) msg.body else msg.payload).toStringUtf8()
        val accepted = handlers.filter { it.accepts(code) }
        if (accepted.isEmpty()) {
            logVerbose(TAG, "no handler accepts command $code , drop")
            return
        }
        for (handler in accepted) {
            handler.onMessage(msg.id, code, json)
        }
    }
}
