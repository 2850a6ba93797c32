/*
 * Wraps one OkHttp WebSocket and delivers its events to a single MessageListener on the Android
 * main thread. connect builds the request and replaces any earlier socket. The inner
 * SocketListener tracks the current socket and a connection state, and on close or failure it
 * clears both only when the event comes from that socket. send writes text or bytes to the current
 * socket; disconnect closes it and resets the state.
 */
package app.socket

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import app.util.ThreadUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * ws 请求客户端
 */
class WebSocketClient {

    private var listener: MessageListener? = null

    private var socket: WebSocket? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The client is built on first use and reused for every connect. pingInterval sends a ping
     * every 30 seconds on each socket.
     */
    private val clientHolder = lazy {
        OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
    }

    private val client: OkHttpClient by clientHolder

    private val socketListener = SocketListener()

    /**
     * Holds one of the three companion constants. isConnected is true only from onOpen until a
     * close, a failure or disconnect.
     */
    private var state = STATE_NOT_CONNECT

    val isConnected: Boolean
        get() = state == STATE_CONNECTED

    @AnyThread
    private fun runOnMainThread(callable: Runnable) {
        // Runs the callback inline when already on the main thread; otherwise it posts it to the
        // main looper. This keeps listener callbacks off OkHttp's threads.
        if (ThreadUtil.isMainThread()) {
            callable.run()
        } else {
            mainHandler.post(callable)
        }
    }

    /**
     * socket 发送数据
     * @return 是否发送成功, fasle 表示发送失败
     */
    fun send(o: Any): Boolean {
        val socket = this.socket
        if (socket != null) {
            // Only ByteString and String are accepted, and any other type throws. When there is no
            // socket, the method returns false instead.
            when (o) {
                is ByteString -> return socket.send(o)
                is String -> return socket.send(o)
                else -> {
                    throw IllegalArgumentException("not support current msg type ($o)")
                }
            }
        } else {
            return false
        }
    }

    fun sendMessage(msg : ByteString): Boolean {
        return send(msg)
    }

    fun setListener(listener: MessageListener) {
        this.listener = listener
    }

    /**
     * 连接服务器
     */
    fun connect(url: String, headers: Map<String, String>?) {
        // A blank url throws before the state changes.
        if (url.isBlank()) {
            throw IllegalArgumentException("url cant be blank")
        }
        state = STATE_CONNECTING
        val requestBuilder = Request.Builder()
                .url(url)
        if (headers != null) {
            for ((key, value) in headers) {
                requestBuilder.addHeader(key, value)
            }
        }
        val request = requestBuilder.build()

        // Cancels every call on this client, including a connection attempt still in progress.
        client.dispatcher.cancelAll()
        // An earlier socket that is still open is cancelled too.
        this.socket?.cancel()
        // The socket is stored at once, so send and disconnect act on it before onOpen arrives.
        this.socket = client.newWebSocket(request, socketListener)
    }

    fun disconnect() {
        // Does nothing when the client never connected or is already disconnected.
        if (state == STATE_NOT_CONNECT) return
        socket?.let {
            // close returns false when the socket is already closing, closed or cancelled. In that
            // case the socket is cancelled and onClosed is called directly with code 1010, so the
            // listener still gets a close event.
            if (!it.close(1000, "normal close")) {
                it.cancel()
                socketListener.onClosed(it, 1010, "abnormal close")
            }
        }
        this.socket = null
        state = STATE_NOT_CONNECT
    }


    private inner class SocketListener : WebSocketListener() {

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Events from a replaced socket still reach the listener but leave the current socket
            // and state unchanged.
            if (webSocket === this@WebSocketClient.socket) {
                this@WebSocketClient.socket = null
                state = STATE_NOT_CONNECT
            }
            listener?.let {
                runOnMainThread {
                    it.onClosed(code, reason)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            listener?.let {
                runOnMainThread {
                    it.onClosing(code, reason)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket === this@WebSocketClient.socket) {
                this@WebSocketClient.socket = null
                state = STATE_NOT_CONNECT
            }
            val code = response?.code
            // For a failed handshake, the response body is read as the reason. Both the code and
            // the reason are null when the failure had no response.
            val reason = response?.body?.string()
            listener?.let {
                runOnMainThread {
                    it.onFailure(code, reason, t)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            listener?.let {
                runOnMainThread {
                    it.onMessageBytes(bytes)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            listener?.let {
                runOnMainThread {
                    it.onMessageText(text)
                }
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            this@WebSocketClient.socket = webSocket
            state = STATE_CONNECTED

            listener?.let {
                // Always posted to the main handler, even when already on the main thread, unlike
                // the other callbacks, which go through runOnMainThread.
                mainHandler.post {
                    it.onOpen(response)
                }
            }
        }

    }

    companion object {
        private const val STATE_NOT_CONNECT = -1
        private const val STATE_CONNECTING = 1
        private const val STATE_CONNECTED = 2
    }

    interface MessageListener {

        /**
         * socket 连续成功后调用
         */
        fun onOpen(response: Response)

        /**
         * socket 连续关闭调用
         */
        fun onClosed(code: Int, reason: String)

        fun onClosing(code: Int, reasonString: String)

        /**
         * socket 接收到数据
         */
        fun onMessageText(text: String) {
        }

        /**
         * socket 接收到数据
         */
        fun onMessageBytes(bytes: ByteString)

        /**
         * socket 关闭异常
         */
        fun onFailure(code: Int?, reason: String?, t: Throwable)
    }

}
