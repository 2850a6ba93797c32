package app.agent

import android.app.Application
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.util.resetToastQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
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

    private fun cameraSurface(): View = CameraStandIn.cameraSurface(app)!!

    /** Waits on the main looper until [done] holds or ten seconds pass. */
    private fun waitFor(done: () -> Boolean, step: () -> Unit = {}) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            step()
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun deliverFrame() = CameraStandIn.deliverFrame(app)

    private fun startPreparedAgent(): CameraRecordAgent {
        CameraStandIn.addBackCamera(app)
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
        CameraStandIn.addEncoder()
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
