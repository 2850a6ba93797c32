package com.pelreza.escort.service

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.Surface
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.api.AccountRepository
import app.database.DatabaseHolder
import app.datacollect.AMapUploadHandler
import app.media2.FileUtil
import app.context.AppContextHolder
import app.orientation.MainOrientationLiveData
import app.state.CameraRecordLiveData
import app.state.LocationLiveData
import app.util.awaitTrue
import app.util.resetToastQueue
import com.google.gson.JsonObject
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.entity.local.YRLocationEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import stubserver.StubCollector
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * J57: the data collection service as CameraRecordService starts it, talking to the stand-in collector over its
 * WebSocket: registration, GPS batches, image-collection orders and in-app messages, as the collector stored them.
 */
@RunWith(RobolectricTestRunner::class)
class DataCollectServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val collector: StubCollector get() = StubServer.shared().collector
    private var service: ServiceController<DataCollectService>? = null
    private lateinit var deviceId: String

    @Before
    fun setUp() {
        // as the Application does at start
        AppContextHolder.setAppContext(app)
        StubServer.shared()
        resetToastQueue()
        // the device logs in before recording starts (the home screen does it)
        var id: String? = null
        val subscription = AccountRepository().checkDeviceIsLogin().subscribe({ id = it }, { throw it })
        awaitTrue("device login") { id != null }
        subscription.dispose()
        deviceId = id!!
    }

    @After
    fun tearDown() {
        service?.destroy()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Started as CameraRecordService starts it once recording runs: startService with its class. */
    private fun startService(): DataCollectService {
        CameraRecordLiveData.startRecording()
        val controller = Robolectric.buildService(DataCollectService::class.java, Intent(app, DataCollectService::class.java))
            .create().startCommand(0, 1)
        service = controller
        assertTrue("collector socket", collector.awaitConnected(deviceId))
        return controller.get()
    }

    /** Each connection is answered with a registration receipt (4004) and a GPS switch receipt (5204). */
    private fun awaitConnectReceipts(device: StubCollector.Device) = awaitTrue("connect receipts") {
        device.receipts.count { it.second == 4004 } == device.connections &&
            device.receipts.count { it.second == 5204 } == device.connections && device.registrations.isNotEmpty()
    }

    private fun fix(latitude: Double, longitude: Double) = YRLocationEntity(
        latitude = latitude, longitude = longitude, speed = 8F, direction = 90F, accuracy = 5.0,
        satellitesNum = 9, coordType = YRLocationEntity.TYPE_WGS84, altitude = 4.0, time = System.currentTimeMillis()
    )

    @Test
    fun collectorFramesReachTheCollectorAndAreStored() {
        startService()
        val device = collector.device(deviceId)

        // registration ordered on connect: receipt 4004, then the whole data (4001); the GPS switch gets 5204
        awaitConnectReceipts(device)
        val registration = device.registrations.first()
        assertEquals(deviceId, registration["deviceId"].asString)
        assertEquals(Build.MODEL, registration["deviceModel"].asString)
        assertEquals(Build.VERSION.RELEASE, registration["osVer"].asString)

        // ten different fixes from the location service make a full batch, uploaded at once (5201) and acknowledged (5202);
        // points that earlier fixes left pending go out first, as the handler's 15 s timer sends them
        AMapUploadHandler.flushOnTimer()
        for (i in 0 until 10) {
            LocationLiveData.setLocation(fix(31.2300 + i * 0.0001, 121.4700))
        }
        // batches of an earlier test's collector that were never acknowledged are sent again with this one
        fun points() = device.points().filter { it["longitude"].asDouble == 121.4700 }
        awaitTrue("GPS batch stored") { points().size >= 10 }
        val points = points()
        assertEquals(31.2300, points.first()["latitude"].asDouble, 1e-9)
        assertEquals(31.2309, points[9]["latitude"].asDouble, 1e-9)
        assertEquals(deviceId, points.first()["deviceId"].asString)

        // an image order over a recorded clip (frames grabbed by the FFmpeg stand-in) and a time with no recording:
        // received, started, extracted with one frame (the other delta failed), every status acknowledged (6102);
        // then the collector drops it
        val now = System.currentTimeMillis()
        val clip = File(FileUtil.workVideoDir, "${now - 3_600_000}.mp4")
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25",
            "-t", "4", "-pix_fmt", "yuv420p", clip.absolutePath).start().waitFor())
        DatabaseHolder.getDatabase().mediaDao().insert(MediaEntity(clip.absolutePath, MediaEntity.TYPE_VIDEO).apply {
            startTimestamp = now - 3_600_000; endTimestamp = now - 3_596_000; duration = "4000"; width = "160"; height = "120"
        })
        val seqId = collector.orderImages(deviceId, btime = now - 3_600_000, etime = now - 3_500_000, deltas = listOf(1500, 9000))!!
        awaitTrue("order extracted") { device.statusesOf(seqId).contains(1004) }
        // 1003 may go out before 1001: the worker starts an order for a past time at once
        assertTrue(device.statusesOf(seqId).containsAll(listOf(1001, 1003)))
        val extracted = device.statuses.last { it["status"].asInt == 1004 }.getAsJsonObject("data")
        assertEquals(1, extracted["imgCount"].asInt)
        assertEquals(listOf(9000), extracted["failedGpsTimeList"].asJsonArray.map { it.asInt })
        // the collector asks for the frame (6103): uploaded to the OSS stand-in, the result (1007) stored
        awaitTrue("frame uploaded") { device.uploads[seqId] != null }
        val frame = device.uploads[seqId]!!["data"].asJsonArray.single { it.asJsonObject["timestamp"].asLong == now - 3_598_500 }
        assertTrue(frame.asJsonObject["resource"].asString.isNotEmpty() && frame.asJsonObject["dataSize"].asLong > 0)
        assertTrue(collector.dropOrder(deviceId, seqId))
        awaitTrue("order dropped") { device.statusesOf(seqId).contains(1005) }

        // an in-app message while the app is in front: receipt 8002, shown as a toast
        MainOrientationLiveData.instance.value = Surface.ROTATION_270
        val message = JsonObject().apply {
            addProperty("msgId", 7)
            addProperty("msgType", -1)
            addProperty("title", "发布评论任务已完成")
            addProperty("content", "+500护驾币")
            addProperty("jumpType", 2)
            addProperty("directType", 0)
        }
        val messageId = collector.sendMessage(deviceId, message)!!
        awaitTrue("message receipt") { device.receipts.contains(messageId to 8002) }
        awaitTrue("toast shown") { ShadowToast.getLatestToast() != null }
        val shown = ShadowToast.getLatestToast().view!!
        assertTrue(allTexts(shown).containsAll(listOf("发布评论任务已完成", "+500护驾币")))
    }

    private fun allTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anOrderSavedByAnEarlierRunIsKeptUntilItExpires() {
        // an earlier run extracted order "saved-1" (expiring in an hour, rrt in seconds) and was stopped before the upload
        val dir = File(FileUtil.imgCollectDirPath, "saved-1").apply { mkdirs() }
        File(dir, "collectOrder.json").writeText("{\"btime\":0,\"etime\":0,\"delta\":[5],\"deviceId\":\"$deviceId\"," +
            "\"seqid\":\"saved-1\",\"rrt\":${System.currentTimeMillis() / 1000 + 3600},\"qos\":1}")
        File(dir, "collectResult.json").writeText("[{\"btime\":0,\"delta\":5,\"timestamp\":5,\"errorCode\":4100}]")
        // the service starts (its image handler scans the saved orders first) and stops
        startService()
        awaitConnectReceipts(collector.device(deviceId))
        service!!.destroy()
        service = null
        assertTrue(File(dir, "collectOrder.json").exists() && File(dir, "collectResult.json").exists())
    }

    @Test
    fun anOrderDroppedWhileItWaitsIsNeverCollected() {
        startService()
        val device = collector.device(deviceId)
        awaitConnectReceipts(device)
        // an order for a time still being recorded waits for its segment to close (a minute and more)
        val now = System.currentTimeMillis()
        val waiting = collector.orderImages(deviceId, btime = now, etime = now + 1_000, deltas = listOf(500))!!
        awaitTrue("order received") { device.statusesOf(waiting).contains(1001) }
        assertTrue(collector.dropOrder(deviceId, waiting))
        awaitTrue("order dropped") { device.statusesOf(waiting).contains(1005) }
        // past its time, and behind an order that runs at once on the same worker
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        val next = collector.orderImages(deviceId, btime = now - 7_200_000, etime = now - 7_100_000, deltas = listOf(5))!!
        awaitTrue("next order started") { device.statusesOf(next).contains(1003) }
        assertFalse(device.statusesOf(waiting).contains(1003))
        assertFalse(File(FileUtil.imgCollectDirPath, waiting).exists())
    }

    @Test
    fun anUnknownCommandIsDroppedAndTheSocketGoesOn() {
        startService()
        val device = collector.device(deviceId)
        awaitConnectReceipts(device)
        val receiptsBefore = device.receipts.size
        assertTrue(collector.sendUnknown(deviceId, 9999))
        // the next order is still handled on the same socket
        val now = System.currentTimeMillis()
        val seqId = collector.orderImages(deviceId, btime = now - 7_200_000, etime = now - 7_100_000, deltas = listOf(5))!!
        awaitTrue("order received") { device.statusesOf(seqId).contains(1001) }
        assertEquals(receiptsBefore, device.receipts.size)
        assertTrue(device.undecodable.isEmpty())
    }
}
