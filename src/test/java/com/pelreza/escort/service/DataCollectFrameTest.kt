package com.pelreza.escort.service

import android.os.Looper
import app.datacollect.BaseHandler
import app.socket.WebSocketClient
import camera.FrameMatcher
import io.sockets.PacketCodec
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import protocol.ImMessage
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Collector frames: a packet deflated into one frame, and a reply over the app's socket client. */
@RunWith(RobolectricTestRunner::class)
class DataCollectFrameTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun packetSurvivesTheFrameCodec() {
        val json = "{\"deviceId\":\"d-1\",\"wholeData\":1}".repeat(8)
        val packet = ImMessage.newBuilder()
            .setId("42")
            .setCommand(4003)
            .setPayload(com.google.protobuf.ByteString.copyFromUtf8(json))
            .build()
        val frame = PacketCodec.encode(packet.toByteArray())
        // repeated JSON deflates well below its packet size
        assertTrue(frame.size < packet.serializedSize)
        val back = ImMessage.parseFrom(PacketCodec.decode(frame))
        assertEquals(packet, back)
        assertEquals(json, back.payload.toStringUtf8())
    }

    @Test
    fun handlerRepliesToACollectorFrameOverTheSocket() {
        val replies = LinkedBlockingQueue<ImMessage>()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val order = ImMessage.newBuilder().setId("order-1").setType(9001)
                    .setBody(com.google.protobuf.ByteString.copyFromUtf8("{}")).build()
                webSocket.send(PacketCodec.encode(order.toByteArray()))
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                replies.add(ImMessage.parseFrom(PacketCodec.decode(bytes)))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        }))
        server.start(InetAddress.getByName("127.0.0.1"), 0)

        val client = WebSocketClient()
        // answers every order with a receipt of the next code, as the collector handlers do
        val handler = object : BaseHandler() {
            override fun accepts(code: Int) = code == 9001
            override fun onMessage(id: String, commandCode: Int, json: String) {
                sendMessage(ImMessage.newBuilder().setId(id).setType(commandCode + 1).build())
            }
        }
        handler.setController(object : FrameMatcher {
            override fun matches(frame: ByteString) = client.sendMessage(frame)
        })
        client.setListener(object : WebSocketClient.MessageListener {
            override fun onOpen(response: Response) {}
            override fun onClosed(code: Int, reason: String) {}
            override fun onClosing(code: Int, reasonString: String) {}
            override fun onFailure(code: Int?, reason: String?, t: Throwable) {}
            override fun onMessageBytes(bytes: ByteString) {
                val msg = ImMessage.parseFrom(PacketCodec.decode(bytes))
                if (handler.accepts(msg.type)) handler.onMessage(msg.id, msg.type, msg.body.toStringUtf8())
            }
        })
        client.connect(server.url("/escort/collect/ws").toString().replaceFirst("http", "ws"), null)

        var reply: ImMessage? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (reply == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            reply = replies.poll(20, TimeUnit.MILLISECONDS)
        }
        client.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("order-1", reply?.id)
        assertEquals(9002, reply?.type)
    }
}
