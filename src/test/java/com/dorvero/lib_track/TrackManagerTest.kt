package com.dorvero.lib_track

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.core.AppSettings
import app.escort.api.LocalApiEndpoints
import app.track.BehaviorEntity
import app.track.CheckResponse
import app.track.MainThreadLiveData
import app.track.MapConverter
import app.track.OnlineEntity
import app.track.ServiceKillListener
import app.track.TrackDatabaseHolder
import app.util.awaitTrue
import behavior.BehaviorRequest
import behaviorproto.BehaviorProto
import com.dorvero.lib_track.server.HeartbeatService
import com.dorvero.lib_track.server.ReportService
import com.pelreza.escort.R
import com.pelreza.escort.ui.splash.SplashActivity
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
import stubserver.StubServer
import java.time.Duration
import java.nio.charset.StandardCharsets
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The track SDK as the Application starts it: TrackPreferences, TrackManager.application and the
 * ProcessCollectObserver on the process lifecycle. Rows are stored in TrackDatabase once the user has agreed to the
 * privacy policy in the splash, and stay until an upload of them succeeds: the device init gives the SDK its token,
 * the uploads carry it to the tracking stand-in. The tests of failing uploads use a host of their own.
 */
@RunWith(RobolectricTestRunner::class)
class TrackManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    private var savedSetting: String? = null

    @Before
    fun setUp() {
        // one process per run: this Application's store and database, a first install's settings
        TrackPreferences.initialized = false
        TrackPreferences.init(app)
        TrackManager.getInstance().application = app
        TrackDatabaseHolder.database = null
        ProcessCollectObserver.lastUploadTime = 0
        AppSettings.preferences.edit().clear().commit()
        savedSetting = System.getProperty(LocalApiEndpoints.SETTING)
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

    /** The failing-host tests: the tracking address points at this test's own server. */
    private fun useOwnHost() {
        server.start()
        System.setProperty(LocalApiEndpoints.SETTING, server.url("/").toString())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app from its launcher against the stand-in server; the user agrees in the consent dialog. */
    private fun agreeInSplash() {
        StubServer.shared()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        idle()
        val consent = splash.get().supportFragmentManager.findFragmentByTag("UserAgreementDialog") as DialogFragment
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510))
        consent.requireView().findViewById<View>(R.id.btn_agree).performClick()
        idle()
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

    private fun processResumes(): LifecycleRegistry {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.lifecycle.addObserver(ProcessCollectObserver())
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        return owner.registry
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
    fun afterConsentTheProcessRowsGoOutWithTheDeviceToken() {
        val backend = StubServer.shared().backend
        agreeInSplash()
        assertTrue(TrackPreferences.isPrivacyAccepted())

        // the host creates the report service the Application binds: on its first start the SDK inits the device
        val report = Robolectric.buildService(ReportService::class.java).create().bind()
        try {
            awaitTrue("device token") { !TrackPreferences.getUser().accessToken.isNullOrEmpty() }
            assertTrue(TrackPreferences.getUser().refreshToken!!.isNotEmpty())

            // the process comes to the front: its start row and the app stay row
            val process = processResumes()
            waitForOnlineRows(1)
            // the process lifecycle the Application observes may add its own start row meanwhile
            Thread.sleep(500)
            idle()
            val start = onlineRows().last { it.isStart }
            val appStay = onWorker { TrackDatabaseHolder.getDatabase().appStayOnlineDao.getLatest() }
            assertEquals(start.transactionId, appStay.transactionId)
            assertEquals(TrackPreferences.getSessionId(), start.extraParams["sessionId"])

            // the process goes to the back: its exit row, then the SDK uploads the rows with its token and deletes them
            val uploadsBefore = backend.trackUploads.size
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            awaitTrue("online upload") { backend.trackUploads.drop(uploadsBefore).any { it.first == "online/upload" } }
            val proto = TrackProto.parseFrom(backend.trackUploads.drop(uploadsBefore).first { it.first == "online/upload" }.second)
            assertTrue(proto.onlineList.map { it.transactionId }.contains(start.transactionId))
            awaitTrue("sent row deleted") { onlineRows().none { it.transactionId == start.transactionId } }
        } finally {
            report.destroy()
        }
    }

    @Test
    fun screenOffWhileTheHeartbeatServiceRunsIsStoredAsLockScreen() {
        agreeInSplash()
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
    fun aKillListenerRegisteredOverTheBinderIsToldWhenTheHeartbeatServiceDies() {
        var killed = false
        val listener = object : ServiceKillListener.Stub() {
            override fun onServiceKill() {
                killed = true
            }
        }
        val service = Robolectric.buildService(HeartbeatService::class.java).create().bind()
        // a client registers its listener with transaction 1, the binder in the parcel
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken("com.dorvero.lib_track.aidl.ServiceListener")
        data.writeStrongBinder(listener)
        assertTrue(service.get().binder.transact(1, data, reply, 0))
        data.recycle()
        reply.recycle()
        service.get().appObserver.stopRunningCheck()
        service.destroy()
        assertTrue(killed)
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
        useOwnHost()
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
        useOwnHost()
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
