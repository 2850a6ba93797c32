package app.datacollect

import camera.FrameMatcher
import io.sockets.PacketCodec
import protocol.ImMessage

/**
 * 消息处理类
 */
abstract class BaseHandler {
    private var controller: FrameMatcher? = null
    private var deviceId = ""

    @Synchronized
    internal fun setDeviceId(newDeviceId: String?) {
        // Null or blank ids are ignored, so once set the id is never cleared back to empty.
        if (newDeviceId == null || newDeviceId.isBlank()) {
            return
        }
        deviceId = newDeviceId
    }
    internal fun getDeviceId(): String = deviceId

    fun setController(controller: FrameMatcher) {
        this.controller = controller
    }

    open fun detach() {
        controller = null
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onMessage(id: String, commandCode: Int, json: String) {
    }

    /**
     * Returns false when no controller is set, such as after detach(); otherwise returns the
     * controller's match result for the encoded packet.
     */
    fun sendMessage(msg: ImMessage): Boolean {
        val thisController = controller
        return if (thisController != null) {
            thisController.matches(PacketCodec.encode(msg.toByteArray()))
        } else {
            false
        }
    }

    /** 当前Handler是否可以处理该命令包 */
    abstract fun accepts(code: Int): Boolean

}
