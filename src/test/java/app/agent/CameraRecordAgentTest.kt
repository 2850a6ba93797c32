package app.agent

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.util.resetToastQueue
import com.pelreza.escort.camera.widget.CameraSurfaceView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The camera engine of the recording service: it needs the camera and overlay permissions, puts
 * its camera surface into an overlay window, opens the back camera on the texture of that surface
 * and reports the camera prepared.
 */
@RunWith(RobolectricTestRunner::class)
class CameraRecordAgentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var agent: CameraRecordAgent? = null
    private val prepared = CountDownLatch(1)
    private val errors = ArrayList<Exception>()
    @Volatile
    private var recordStarted = false
    @Volatile
    private var savedClip: String? = null
    @Volatile
    private var savedPhoto: String? = null

    private val listener = object : CameraRecordAgent.Listener {
        override fun onPrepared() = prepared.countDown()
        override fun onCameraError(reopenEnable: Boolean, error: Exception) {
            errors.add(error)
        }
        override fun onRecordStart() {
            recordStarted = true
        }
        override fun onRecordStop(filePath: String) {
            savedClip = filePath
        }
        override fun onRecordError(error: Exception) {
            errors.add(error)
        }
        override fun onCaptureSuccess(filePath: String) {
            savedPhoto = filePath
        }
        override fun onCaptureError(error: Exception) {
            errors.add(error)
        }
    }

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(app)
        resetToastQueue()
    }

    @After
    fun tearDown() {
        agent?.release()
        ShadowSettings.setCanDrawOverlays(false)
        ShadowMediaCodec.clearCodecs()
    }

    @Test
    fun withoutCameraPermissionTheEngineRefusesToStart() {
        ShadowSettings.setCanDrawOverlays(true)
        try {
            CameraRecordAgent(app, listener)
            fail("the engine started without the camera permission")
        } catch (e: RuntimeException) {
            assertEquals("permission is not granted", e.message)
        }
        ShadowLooper.idleMainLooper()
        assertEquals("未获取到相机授权，无法录制", ShadowToast.getTextOfLatestToast())
    }

    private fun addBackCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowSettings.setCanDrawOverlays(true)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadowCharacteristics = shadowOf(characteristics)
        shadowCharacteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowCharacteristics.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowCharacteristics.set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, Size(1280, 720))
                .addOutputSize(ImageFormat.PRIVATE, Size(640, 360))
                .build()
        )
        val cameraManager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(cameraManager).addCamera("0", characteristics)
    }

    private fun cameraSurface(): View {
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.filterIsInstance<CameraSurfaceView>().single()
    }

    /** Waits on the main looper until [done] holds or ten seconds pass. */
    private fun waitFor(done: () -> Boolean, step: () -> Unit = {}) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            step()
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Stands in for the camera: one frame arrives in the camera texture of the surface. */
    private fun deliverFrame() {
        val texture = CameraSurfaceView::class.java.getDeclaredField("surfaceTexture")
            .apply { isAccessible = true }.get(cameraSurface()) as SurfaceTexture? ?: return
        SurfaceTexture::class.java.getDeclaredMethod("postEventFromNative", WeakReference::class.java)
            .apply { isAccessible = true }.invoke(null, WeakReference(texture))
    }

    private fun startPreparedAgent(): CameraRecordAgent {
        addBackCamera()
        val started = CameraRecordAgent(app, listener).apply {
            // 2 is the back camera in the record settings
            setFacing(2)
            setPreviewSize(360, 640)
        }
        agent = started
        waitFor({ prepared.count == 0L })
        assertTrue("camera not prepared, errors: $errors", prepared.count == 0L)
        return started
    }

    @Test
    fun engineOpensTheBackCameraOnItsOverlaySurface() {
        startPreparedAgent()
        val params = cameraSurface().layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        assertTrue(errors.toString(), errors.isEmpty())
    }

    @Test
    fun engineRecordsAClipFromTheCameraFrames() {
        // the H.264 codec: passes each picture through as one sample
        ShadowMediaCodec.addEncoder(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            ShadowMediaCodec.CodecConfig(640 * 360 * 3 / 2, 640 * 360 * 3 / 2) { input, output -> output.put(input) }
        )
        val engine = startPreparedAgent()
        val clip = File(app.cacheDir, "clip.mp4")
        engine.startRecord(clip.path, 360, 640, false)
        waitFor({ recordStarted }) { deliverFrame() }
        assertTrue("recording did not start, errors: $errors", recordStarted)

        repeat(5) { deliverFrame(); Thread.sleep(20) }
        engine.stopRecord()
        waitFor({ savedClip != null }) { deliverFrame() }
        assertEquals(clip.path, savedClip)
        assertTrue(clip.length() > 0)
        assertTrue(errors.toString(), errors.isEmpty())
    }

    @Test
    fun engineTakesAPhotoOfTheNextFrame() {
        val engine = startPreparedAgent()
        val photo = File(app.cacheDir, "photo.jpg")
        // the capturer gets the camera's context with the first frame
        waitFor({ savedPhoto != null }) {
            deliverFrame()
            if (savedPhoto == null) engine.snapshot(photo.path, 36, 64)
        }
        assertEquals(photo.path, savedPhoto)
        assertTrue(photo.length() > 0)
    }

    @Test
    fun stoppingWithoutARecordingIsReported() {
        val engine = startPreparedAgent()
        engine.stopRecord()
        waitFor({ errors.isNotEmpty() })
        assertEquals("当前未录制", errors.single().message)
    }
}
