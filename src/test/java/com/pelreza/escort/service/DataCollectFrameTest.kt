package com.pelreza.escort.service

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.datacollect.AMapUploadHandler
import app.socket.WebSocketClient
import camera.FrameMatcher
import com.google.gson.JsonParser
import com.pelreza.escort.entity.local.YRLocationEntity
import io.sockets.PacketCodec
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import protocol.ImMessage
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Collector frames: a packet deflated into one frame, and the GPS handler answering the collector's socket. */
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
    fun gpsHandlerAcknowledgesItsConfigAndUploadsPointsOverTheSocket() {
        val received = LinkedBlockingQueue<ImMessage>()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val config = ImMessage.newBuilder().setId("cfg-1").setCommand(5203)
                    .setPayload(com.google.protobuf.ByteString.copyFromUtf8("{\"deviceId\":\"dev-1\",\"canUpload\":true}"))
                    .build()
                webSocket.send(PacketCodec.encode(config.toByteArray()))
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                received.add(ImMessage.parseFrom(PacketCodec.decode(bytes)))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        }))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // as the Application does at start
        AppContextHolder.setAppContext(ApplicationProvider.getApplicationContext())

        val client = WebSocketClient()
        val handler = AMapUploadHandler.instance
        handler.resetReleased()
        handler.setController(object : FrameMatcher {
            override fun matches(frame: ByteString) = client.isConnected && client.sendMessage(frame)
        })
        // dispatched as DataCollectService does it
        client.setListener(object : WebSocketClient.MessageListener {
            override fun onOpen(response: Response) {}
            override fun onClosed(code: Int, reason: String) {}
            override fun onClosing(code: Int, reasonString: String) {}
            override fun onFailure(code: Int?, reason: String?, t: Throwable) {}
            override fun onMessageBytes(bytes: ByteString) {
                val msg = ImMessage.parseFrom(PacketCodec.decode(bytes))
                if (handler.accepts(msg.command)) handler.onMessage(msg.id, msg.command, msg.payload.toStringUtf8())
            }
        })
        client.connect(server.url("/escort/collect/ws").toString().replaceFirst("http", "ws"), null)

        val receipt = await(received)
        assertEquals(5204, receipt?.command)

        handler.setDeviceId("dev-1")
        AMapUploadHandler.onLocation(point(31.2304, 121.4737))
        // the same place again is not a new point
        AMapUploadHandler.onLocation(point(31.2304, 121.4737))
        AMapUploadHandler.onLocation(point(31.2310, 121.4741))
        AMapUploadHandler.flushOnTimer()

        val upload = await(received)
        client.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        handler.detach()

        assertNotNull(upload)
        assertEquals(5201, upload!!.command)
        val batches = JsonParser.parseString(upload.payload.toStringUtf8()).asJsonArray
        assertEquals(1, batches.size())
        val data = batches[0].asJsonObject["data"].asJsonArray.map { it.asByte }.toByteArray()
        val points = JsonParser.parseString(String(data, Charsets.UTF_8)).asJsonArray
        assertEquals(2, points.size())
        assertEquals(31.2310, points[1].asJsonObject["latitude"].asDouble, 1e-9)
        assertEquals("dev-1", points[0].asJsonObject["deviceId"].asString)
    }

    private fun point(latitude: Double, longitude: Double) = YRLocationEntity(
        latitude = latitude, longitude = longitude, speed = 8F, direction = 90F, accuracy = 5.0,
        satellitesNum = 9, coordType = YRLocationEntity.TYPE_WGS84, altitude = 4.0, time = System.currentTimeMillis()
    )

    private fun await(queue: LinkedBlockingQueue<ImMessage>): ImMessage? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            queue.poll(20, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }
}
