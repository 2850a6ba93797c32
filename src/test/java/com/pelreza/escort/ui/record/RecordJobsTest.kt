package com.pelreza.escort.ui.record

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.view.MotionEventBuilder
import app.agent.CameraStandIn
import app.core.AppSettings
import app.database.DatabaseHolder
import app.media2.FileUtil
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData
import app.util.resetToastQueue
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.CameraRecordStatus.CameraStatus
import com.pelreza.escort.entity.local.CameraSettingConfig.VideoDuration
import com.pelreza.escort.entity.local.CameraSettingConfig.ConvenientMenuConfig
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.service.CameraRecordService
import com.pelreza.escort.service.ChargingSelfStartupService
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.navi.NaviContainerActivity
import com.pelreza.escort.ui.mine.laboratory.home.LaboratoryActivity
import com.pelreza.escort.ui.mine.laboratory.startup.ChargingSelfStartupActivity
import com.pelreza.escort.ui.mine.setting.permission.PermissionSettingActivity
import com.pelreza.escort.ui.record.widget.floatwindow.BackstageFloatPreviewWindow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * J05, J08-J10, J12: the record tab as the program opens it (HomeActivity, tab 0) with every permission granted, the
 * recording service it starts and binds, a stand-in back camera and H.264 codec.
 */
@RunWith(RobolectricTestRunner::class)
class RecordJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: ServiceController<CameraRecordService>
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        StubServer.shared()
        AppSettings.preferences.edit().clear().commit()
        resetToastQueue()
        CameraRecordLiveData.resetStatus()
        CameraConfigLiveData.setBackstageWindowEnabled(false)
        CameraConfigLiveData.setRecordDuration(0)
        CameraConfigLiveData.setRecordAudio(false)
        CameraConfigLiveData.setConvenientMenuFlags(ConvenientMenuConfig.DEFAULT)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
        freshProcessLifecycle()
        CameraStandIn.addBackCamera(app)
        CameraStandIn.addEncoder()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ShadowStatFs.registerStats(FileUtil.workDirPath, 1_000_000, 1_000_000, 1_000_000)
        // The host's part: the recording service runs once started; the tab binds it (BIND_IMPORTANT, no auto-create).
        service = Robolectric.buildService(CameraRecordService::class.java, Intent(app, CameraRecordService::class.java)).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, CameraRecordService::class.java), service.get().onBind(Intent(app, CameraRecordService::class.java))
        )
    }

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        app.sendBroadcast(Intent(CameraRecordService.ACTION_RELEASE_CAMERA))
        idle()
        ShadowSettings.setCanDrawOverlays(false)
        ShadowMediaCodec.clearCodecs()
        // the camera settings outlive the test: the next test class finds the defaults
        CameraConfigLiveData.setRecordDuration(0)
        CameraConfigLiveData.setRecordAudio(false)
        CameraConfigLiveData.setConvenientMenuFlags(ConvenientMenuConfig.DEFAULT)
    }

    /**
     * The host's part: one process per run. The sandbox keeps one ProcessLifecycleOwner for every test, attached to
     * the first test's Application; it is attached to this one with no activity counted.
     */
    private fun freshProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        fun set(name: String, value: Any) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set("startedCounter", 0); set("resumedCounter", 0); set("pauseSent", true); set("stopSent", true)
        owner.javaClass.getMethod("attach\$lifecycle_process_release", Context::class.java).invoke(owner, app)
    }

    /** Home on the record tab; the tab asks for the service, which the host then starts, and the camera opens. */
    private fun openRecordTab(): HomeActivity {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        home = controller
        idle()
        assertTrue(recordScreen(controller.get()).isResumed)
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == CameraRecordService::class.java.name })
        service.startCommand(0, 1)
        awaitTrue("camera prepared") {
            CameraRecordService::class.java.getDeclaredField("cameraPrepared").apply { isAccessible = true }.getBoolean(service.get())
        }
        return controller.get()
    }

    private fun recordScreen(home: HomeActivity) = (home.supportFragmentManager.findFragmentByTag("f0") as RecordHomeFragment)
        .childFragmentManager.findFragmentByTag("CameraRecordFragment") as CameraRecordFragment

    private fun windowViews(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    private fun recording() = CameraRecordLiveData.value.status == CameraStatus.STATUS_RECORDING

    /** Frames run while recording; the device's decoder reads the clip back once it is saved. */
    private fun recordFor(ms: Long): String {
        awaitTrue("recording") { recording() }
        val path = CameraRecordLiveData.value.recordFilePath!!
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "$ms")
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888))
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { CameraStandIn.deliverFrame(app); idle(); Thread.sleep(30) }
        return path
    }

    private fun savedClip(path: String): MediaEntity {
        var saved: MediaEntity? = null
        awaitTrue("clip saved") {
            saved = DatabaseHolder.getDatabase().mediaDao().findOldestByPath(path)
            saved != null
        }
        assertTrue(File(path).length() > 0)
        return saved!!
    }

    @Test
    fun recordButtonRecordsAClipIntoTheMediaTable() {
        val home = openRecordTab()
        tap(home.findViewById(R.id.btn_record))
        val path = recordFor(1200)
        assertEquals("开始录制", ShadowToast.getTextOfLatestToast())

        tap(home.findViewById(R.id.btn_record))
        assertEquals("1200", savedClip(path).duration)
        assertEquals(CameraStatus.STATUS_IDLE, CameraRecordLiveData.value.status)
        assertEquals("停止录制", ShadowToast.getTextOfLatestToast())
    }

    /** J07: clip length and sound chosen in the settings sidebar are stored and used by the next recording. */
    @Test
    fun settingsSidebarSetsClipLengthAndSoundOfTheNextRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
        val home = openRecordTab()
        val sidebar = home.findViewById<View>(R.id.record_setting_view)
        tap(home.findViewById(R.id.btn_record_setting))
        assertTrue(sidebar.isShown)
        val threeMinutes = sidebar.findViewById<View>(R.id.rc_video_duration).findViewWithTag<View>(1)
        tap(threeMinutes)
        tap(sidebar.findViewById<View>(R.id.sv_audio).findViewById(R.id.iv_switch))
        assertTrue(threeMinutes.isActivated)
        assertTrue(sidebar.findViewById<View>(R.id.sv_audio).findViewById<View>(R.id.iv_switch).isActivated)
        val config = CameraConfigLiveData.value!!
        assertEquals(VideoDuration.MINUTES_3, config.recordDuration)
        assertTrue(config.isRecordAudio)

        // recording closes the sidebar; the segment runs for three minutes, with sound
        tap(home.findViewById(R.id.btn_record))
        val path = recordFor(1200)
        assertFalse(sidebar.isShown)
        assertEquals(180_000L, CameraRecordLiveData.value.totalDuration)
        tap(home.findViewById(R.id.btn_record))
        savedClip(path)
    }

    /** With no room for a segment and no unlocked clip to delete, the tab shows the storage dialog (app in front). */
    @Test
    fun fullStorageKeepsTheRecordButtonFromRecording() {
        ShadowStatFs.registerStats(FileUtil.workDirPath, 1_000_000, 0, 0)
        val home = openRecordTab()
        tap(home.findViewById(R.id.btn_record))
        val tab = home.supportFragmentManager.findFragmentByTag("f0") as RecordHomeFragment
        awaitTrue("storage dialog") { tab.childFragmentManager.findFragmentByTag("FreeSpaceNotEnoughDialog")?.isResumed == true }
        assertEquals(CameraStatus.STATUS_IDLE, CameraRecordLiveData.value.status)
    }

    @Test
    fun minimiseGoesToTheLauncherAndTheServiceShowsAFloatingPreview() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val screen = recordScreen(openRecordTab())
        tap(screen.requireView().findViewById(R.id.btn_minimize))
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.hasCategory(Intent.CATEGORY_HOME) })

        // the launcher covers the app: the process goes to the background
        home!!.pause().stop()
        idleFor(1000)
        val window = windowViews().filterIsInstance<BackstageFloatPreviewWindow>().single()
        assertEquals(1, window.childCount)
        // back in the app, the window goes
        home!!.start().resume()
        idle()
        assertTrue(windowViews().none { it is BackstageFloatPreviewWindow })
    }

    /** J12 from the record tab: minimising without background location leads through the permission centre. */
    @Test
    fun minimiseWithoutBackgroundLocationAsksThroughThePermissionCentre() {
        val home = openRecordTab()
        tap(recordScreen(home).requireView().findViewById(R.id.btn_minimize))
        val dialog = home.supportFragmentManager.findFragmentByTag("BackstagePermissionRequ") as DialogFragment
        tap(dialog.requireView().findViewById(R.id.btn_open))
        val request = shadowOf(home).nextStartedActivityForResult.intent
        ShadowEnvironment.addExternalDir("sdcard")
        val centre = Robolectric.buildActivity(PermissionSettingActivity::class.java, request).setup().get()
        val missing = app.getString(R.string.permission_status_disabled)
        assertEquals(missing, centre.findViewById<TextView>(R.id.btn_background_gps_request).text.toString())
        assertEquals(missing, centre.findViewById<TextView>(R.id.btn_ignore_battery_optimize_request).text.toString())
        tap(centre.findViewById(R.id.btn_ignore_battery_optimize_request))
        val battery = shadowOf(centre).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.action)
        assertEquals("package:${app.packageName}", battery.dataString)

        // allowed in the system screens, back from the centre: background recording is switched on
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        centre.onBackPressed()
        shadowOf(home).receiveResult(request, shadowOf(centre).resultCode, null)
        idle()
        assertTrue(CameraConfigLiveData.value!!.enableBackstageWindow)
    }

    @Test
    fun closeScreenBlacksOutTheScreenUntilTapped() {
        val home = openRecordTab()
        tap(recordScreen(home).requireView().findViewById(R.id.btn_close_screen))
        val rest = home.supportFragmentManager.findFragmentByTag("ScreenRestFragment") as ScreenRestFragment
        assertTrue(rest.isResumed)
        assertEquals(0f, home.window.attributes.screenBrightness)

        tap(rest.requireView())
        assertNull(home.supportFragmentManager.findFragmentByTag("ScreenRestFragment"))
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, home.window.attributes.screenBrightness)
    }

    @Test
    fun navigationButtonOpensTheNavigationScreen() {
        val home = openRecordTab()
        assertFalse(AppSettings.RegularUserGuideFlags.hasFlag(4))
        tap(recordScreen(home).requireView().findViewById(R.id.btn_navi_entrance))
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == NaviContainerActivity::class.java.name })
        // the first visit clears the navigation entry's new-feature dot
        assertTrue(AppSettings.RegularUserGuideFlags.hasFlag(4))
    }

    @Test
    fun chargingSelfStartRecordsOnPowerAndStopsWhenItGoes() {
        val lab = Robolectric.buildActivity(LaboratoryActivity::class.java).setup().get()
        tap(lab.findViewById(R.id.btn_charged_start))
        val settings = Robolectric.buildActivity(ChargingSelfStartupActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        tap(settings.findViewById<View>(R.id.sv_start).findViewById(R.id.iv_switch))
        tap(settings.findViewById<View>(R.id.sv_stop).findViewById(R.id.iv_switch))
        assertEquals(6, AppSettings.labChargingSelfStartFlag)
        assertTrue(settings.findViewById<View>(R.id.sv_stop).findViewById<View>(R.id.iv_switch).isActivated)
        // on boot the keep-alive service starts
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == ChargingSelfStartupService::class.java.name })

        openRecordTab()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        val path = recordFor(1200)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        savedClip(path)
        assertEquals(CameraStatus.STATUS_IDLE, CameraRecordLiveData.value.status)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits while camera frames arrive and the main looper runs. */
    private fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (System.nanoTime() < end) {
            CameraStandIn.deliverFrame(app)
            idleFor(20)
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    /** A tap as a user makes it: the screens drop taps within 500 ms of the last one. */
    private fun tap(view: View) {
        Thread.sleep(510)
        idleFor(510)
        view.performClick()
        idle()
    }

    /** J06 from the record tab, its photo and lock buttons put in the convenient menu: a pinch zooms the camera, a photo while recording, the clip kept locked. */
    @Test
    fun photoAndLockButtonsSaveAPhotoAndALockedClip() {
        CameraConfigLiveData.setConvenientMenuFlags(ConvenientMenuConfig.DEFAULT or ConvenientMenuConfig.MENU_VIDEO_LOCKED or ConvenientMenuConfig.MENU_TAKE_PHOTO)
        val home = openRecordTab()
        // a pinch on the preview, two fingers from 300 px apart to 675: the camera is given a crop of its sensor
        val camera = (app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).getCameraCharacteristics("0")
        shadowOf(camera).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
        val preview = home.findViewById<View>(R.id.fl_media_container)
        fun touch(action: Int, vararg x: Float) = preview.dispatchTouchEvent(
            MotionEventBuilder.newBuilder().setAction(action).setActionIndex(x.size - 1).apply { x.forEach { setPointer(it, 500f) } }.build()
        )
        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_POINTER_DOWN, 100f, 400f)
        touch(MotionEvent.ACTION_MOVE, 50f, 500f)
        touch(MotionEvent.ACTION_MOVE, 0f, 675f)
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)!!
        val request = field(field(field(service.get(), "cameraEngine"), "recorder"), "captureRequestBuilder") as CaptureRequest.Builder
        assertEquals(Rect(495, 371, 3505, 2629), request.get(CaptureRequest.SCALER_CROP_REGION))

        tap(home.findViewById(R.id.btn_record))
        val path = recordFor(600)
        val dao = DatabaseHolder.getDatabase().mediaDao()
        val taken = System.currentTimeMillis() / 1000 * 1000
        tap(home.findViewById<View>(R.id.btn_take_photo).also { assertTrue(it.isShown) })
        var photo: MediaEntity? = null
        awaitTrue("photo saved") {
            photo = dao.findPage(MediaEntity.TYPE_IMAGE, 0, Long.MAX_VALUE, 1).firstOrNull { it.startTimestamp >= taken }
            photo != null
        }
        assertEquals("照片已保存", ShadowToast.getTextOfLatestToast())
        assertTrue(photo!!.filePath.startsWith(FileUtil.workImageDir) && File(photo!!.filePath).length() > 0)

        tap(home.findViewById<View>(R.id.btn_lock_video).also { assertTrue(it.isShown) })
        assertEquals("当前视频已锁定", ShadowToast.getTextOfLatestToast())
        tap(home.findViewById(R.id.btn_record))
        awaitTrue("locked clip saved") { dao.findPage(MediaEntity.TYPE_VIDEO, MediaEntity.TYPE_LOCKED, Long.MAX_VALUE, 10).any { it.filePath == path } }
    }
}
