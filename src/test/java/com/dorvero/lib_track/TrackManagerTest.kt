package com.dorvero.lib_track

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.escort.api.LocalApiEndpoints
import app.track.BehaviorEntity
import app.track.CheckResponse
import app.track.MainThreadLiveData
import app.track.MapConverter
import app.track.OnlineEntity
import app.track.TrackDatabaseHolder
import behavior.BehaviorRequest
import behaviorproto.BehaviorProto
import com.dorvero.lib_track.server.HeartbeatService
import com.dorvero.lib_track.server.observers.TrackUploadObserver
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import onlineproto.TrackProto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The track SDK as the Application starts it: TrackPreferences, TrackManager.application and the
 * ProcessCollectObserver on the process lifecycle. Rows are stored in TrackDatabase until an upload of
 * them succeeds. The upload runs below start after TrackUploadObserver's network check, which resolves
 * an outside host; they are the same steps its timers chain.
 */
@RunWith(RobolectricTestRunner::class)
class TrackManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    private var savedSetting: String? = null

    @Before
    fun setUp() {
        TrackPreferences.initialized = false
        TrackPreferences.init(app)
        TrackManager.getInstance().application = app
        TrackDatabaseHolder.database = null
        server.start()
        savedSetting = System.getProperty(LocalApiEndpoints.SETTING)
        System.setProperty(LocalApiEndpoints.SETTING, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // the SDK's own threads from this test finish against this test's database, not the next one's
        Thread.sleep(1_000)
        savedSetting?.let { System.setProperty(LocalApiEndpoints.SETTING, it) }
            ?: System.clearProperty(LocalApiEndpoints.SETTING)
        TrackDatabaseHolder.database?.close()
        TrackDatabaseHolder.database = null
        server.shutdown()
    }

    private fun <T> onWorker(read: () -> Single<T>): T =
        Single.defer(read).subscribeOn(Schedulers.io()).blockingGet()

    private fun onlineRows(): List<OnlineEntity> = onWorker { TrackDatabaseHolder.getDatabase().onlineDao.loadAll() }

    private fun waitForOnlineRows(count: Int): List<OnlineEntity> {
        val end = System.currentTimeMillis() + 10_000
        var rows = onlineRows()
        while (rows.size < count && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            rows = onlineRows()
        }
        return rows
    }

    private fun processResumes() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.lifecycle.addObserver(ProcessCollectObserver())
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /** The body is {"data": Base64(AES(key, payload))}, the payload's bytes widened through ISO-8859-1. */
    private fun payload(request: RecordedRequest, key: String): ByteArray {
        val data = com.google.gson.JsonParser.parseString(request.body.readUtf8()).asJsonObject["data"].asString
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8)
            .toByteArray(StandardCharsets.ISO_8859_1)
    }

    @Test
    fun processStartIsStoredAsAppStartUntilSent() {
        TrackPreferences.store.putBoolean("key_accept_privacy", true)

        processResumes()

        val rows = waitForOnlineRows(1)
        assertEquals(1, rows.size)
        assertTrue(rows[0].isStart)
        val appStay = onWorker { TrackDatabaseHolder.getDatabase().appStayOnlineDao.getLatest() }
        assertEquals(rows[0].transactionId, appStay.transactionId)
        assertEquals(TrackPreferences.getSessionId(), rows[0].extraParams["sessionId"])

        // the online upload: the stored rows with the app stay row, then the sent rows leave the table
        server.enqueue(MockResponse().setBody("{\"code\":0,\"msg\":\"success\"}"))
        val observer = TrackUploadObserver()
        val request = Single.defer { TrackUploadObserver.prepareOnlineUpload(null) }
            .flatMap { list -> Single.just(list.map { it.toProto() }) }
            .flatMap { observer.createOnlineRequest(it) }
            .flatMap { observer.uploader.onlineUploadObservable(it).toSingleDefault(it) }
            .map { it.toProto() }
            .map { OnlineEntity.fromList(it) }
            .flatMap { TrackUploadObserver.sendOnlineInfos(it) }
            .subscribeOn(Schedulers.io())
        assertEquals(1, request.blockingGet().size)

        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/escortBuriedPoint/escort/buried/sdk/online/upload", sent.path)
        val proto = TrackProto.parseFrom(payload(sent, "YOUR_PRIMARY_KEY"))
        assertEquals(rows[0].transactionId, proto.getOnline(0).transactionId)
        assertEquals(appStay.collectTime, proto.collectTime)
        assertEquals(0, onlineRows().size)
    }

    @Test
    fun screenOffWhileTheHeartbeatServiceRunsIsStoredAsLockScreen() {
        TrackPreferences.store.putBoolean("key_accept_privacy", true)
        MainThreadLiveData.getInstance().value = 3
        processResumes()
        val start = waitForOnlineRows(1).single()

        // the Application binds the heartbeat service; its screen receiver follows the service lifecycle
        val service = Robolectric.buildService(HeartbeatService::class.java).create().bind()
        shadowOf(Looper.getMainLooper()).idle()
        try {
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            shadowOf(Looper.getMainLooper()).idle()

            val rows = waitForOnlineRows(2)
            val lockScreen = rows.single { it.transactionId != start.transactionId }
            assertEquals(4, lockScreen.action)
            assertEquals(0L, lockScreen.stayTime)
            val pageStay = onWorker { TrackDatabaseHolder.getDatabase().pageStayOnlineDao.getLatest() }
            assertTrue(pageStay.isLockScreen)
            assertEquals(lockScreen.transactionId, pageStay.transactionId)

            // a second screen-off adds nothing
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(300)
            assertEquals(2, onlineRows().size)
        } finally {
            service.get().appObserver.stopRunningCheck()
            service.destroy()
        }
    }

    @Test
    fun nothingIsStoredWithoutPrivacyConsent() {
        processResumes()

        Thread.sleep(500)
        assertEquals(0, onlineRows().size)
    }

    private fun storedBehavior(id: String) = BehaviorEntity().apply {
        transactionId = id
        sdkId = "sdk"
        deviceId = ""
        time = 1_700_000_000_000L
        page = "HomeActivity"
        segment = "banner"
        action = "click"
        event = "open"
        resource = "r1"
        resourceType = "image"
        sdkVersion = "1.1.3"
        extraParams = hashMapOf("sessionId" to "s1")
    }

    /** Behaviour rows left in table_behavior by an earlier run (the DAO has no insert of its own). */
    private fun store(vararg rows: BehaviorEntity) {
        Single.fromCallable {
            val db = TrackDatabaseHolder.getDatabase().openHelper.writableDatabase
            rows.forEach { row ->
                db.insert("table_behavior", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("transaction_id", row.transactionId)
                    put("sdk_id", row.sdkId)
                    put("device_id", row.deviceId)
                    put("time", row.time)
                    put("page", row.page)
                    put("segment", row.segment)
                    put("action", row.action)
                    put("event", row.event)
                    put("resource", row.resource)
                    put("resource_type", row.resourceType)
                    put("sdk_ver", row.sdkVersion)
                    put("extra_param", MapConverter().toJson(row.extraParams))
                })
            }
        }.subscribeOn(Schedulers.io()).blockingGet()
    }

    private fun behaviorUpload(observer: TrackUploadObserver): Single<List<BehaviorEntity>> =
        Single.defer { TrackUploadObserver.prepareBehaviorUpload(null) }
            .flatMap { TrackUploadObserver.uploadBehaviorInfos(it) }
            .flatMap { observer.uploader.behaviorUploadObservable(it).toSingleDefault(it) }
            .map(BehaviorRequest::toProto)
            .map { BehaviorEntity.fromList(it) }
            .flatMap { TrackUploadObserver.sendBehaviorInfo(it) }
            .subscribeOn(Schedulers.io())

    @Test
    fun unsentBehaviorRowsStayForTheNextRunAndLeaveOnceSent() {
        val db = TrackDatabaseHolder.getDatabase()
        store(storedBehavior("t1"), storedBehavior("t2"))
        val observer = TrackUploadObserver()

        // the tracking host fails: the run ends with an error and both rows stay
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(runCatching { behaviorUpload(observer).blockingGet() }.isFailure)
        assertEquals(2, onWorker { db.behaviorDao.loadAll() }.size)

        // the next run sends both and deletes them
        server.takeRequest()
        server.enqueue(MockResponse().setBody("{\"code\":0,\"msg\":\"success\"}"))
        assertEquals(2, behaviorUpload(observer).blockingGet().size)
        val sent = BehaviorProto.parseFrom(payload(server.takeRequest(), "YOUR_PRIMARY_KEY"))
        assertEquals(listOf("t1", "t2"), sent.behaviorList.map { it.transactionId })
        assertEquals("banner", sent.getBehavior(0).segment)
        assertEquals(0, onWorker { db.behaviorDao.loadAll() }.size)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheUploadRetried() {
        TrackPreferences.saveUser(CheckResponse().apply { refreshToken = "refresh-1" })
        val db = TrackDatabaseHolder.getDatabase()
        store(storedBehavior("t3"))

        server.enqueue(MockResponse().setBody("{\"code\":10003,\"msg\":\"token expired\"}"))
        server.enqueue(MockResponse().setBody("{\"code\":0,\"msg\":\"success\",\"result\":{\"accessToken\":\"access-2\"," +
            "\"accessTokenExpireTime\":1,\"refreshToken\":\"refresh-2\",\"refreshTokenExpireTime\":2}}"))
        server.enqueue(MockResponse().setBody("{\"code\":0,\"msg\":\"success\"}"))

        assertEquals(1, behaviorUpload(TrackUploadObserver()).blockingGet().size)

        assertEquals("/escortBuriedPoint/escort/buried/sdk/behavior/upload", server.takeRequest().path)
        val refresh = server.takeRequest()
        assertEquals("/escortBuriedPoint/escort/buried/sdk/token/refresh", refresh.path)
        assertEquals("refresh-1", String(payload(refresh, "YOUR_OTHER_KEY_1"), StandardCharsets.UTF_8))
        assertEquals("/escortBuriedPoint/escort/buried/sdk/behavior/upload", server.takeRequest().path)
        assertEquals("refresh-2", TrackPreferences.getUser().refreshToken)
        assertEquals(0, onWorker { db.behaviorDao.loadAll() }.size)
    }
}
