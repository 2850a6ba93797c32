package app.agent

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Size
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.camera.TexturePreviewer
import app.camera2.CaptureListener
import app.camera2.ImageCapturer
import app.camera3.CameraHelper
import app.core.FloatWindowManager
import app.image.BitmapSource
import app.preview.PreviewTextureObserver
import app.util.ThreadUtil
import app.util.ToastUtil
import com.pelreza.escort.camera.widget.CameraSurfaceView
import com.pelreza.escort.common.widget.CameraManualZoomLayout
import com.pelreza.escort.entity.local.CameraSettingConfig
import ext.logInfo
import ext.logVerbose
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import recorder.RecordListener
import recorder.VideoRecorder

class CameraRecordAgent(
    private val ctx: Context,
    private val callback: Listener,
) : CameraSurfaceView.OnCameraSurfaceListener,
    RecordListener,
    CaptureListener,
    CameraHelper.CameraStateListener {

    companion object {
        private const val TAG = "CameraRecordAgent"

        private const val TIMEOUT_MILLS = 3_000L

        private const val INIT = 101
        private const val FOCUS = 102
        private const val ENABLE = 103
        private const val EXP = 104
        private const val AF = 105
    }

    interface Listener {
        fun onPrepared()
        fun onCameraError(reopenEnable: Boolean, error: Exception)
        fun onRecordStart()
        fun onRecordStop(filePath: String)
        fun onRecordError(error: Exception)
        fun onCaptureSuccess(filePath: String)
        fun onCaptureError(error: Exception)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One permit covers one start or stop. It stays held until the recorder reports back through
     * onRecordFailed, onFileSaved or onRecordStopped, which release it, so a second start or stop
     * waits up to TIMEOUT_MILLS.
     */
    private val recordLock = Semaphore(1)
    private val previewers = HashMap<SurfaceTexture, TexturePreviewer>(6)
    /**
     * Keyed by action kind, so a repeated setting made before the camera is ready replaces the
     * earlier one and only the latest value runs. A replaced key keeps its original place in the
     * run order.
     */
    private val pendingActions = LinkedHashMap<Int, Runnable>()
    private var previewSize = Size(720, 1280)

    private var recorder: CameraHelper? = null
    private val surfaceView: CameraSurfaceView
    private val videoRecorder: VideoRecorder
    private val imageCapture: ImageCapturer
    private val previewObserver: PreviewTextureObserver

    private var facing: Int = 0
    private var zoom: Float = 0f
    private var cameraId: String? = null
    private var enabled = false

    init {
        // Rejects any context that is not the Application, and throws when the camera or overlay
        // permission is missing.
        if (ctx !is Application) throw RuntimeException("must use application ctx to start camera")
        if (!hasCameraPermission()) throw RuntimeException("permission is not granted")
        surfaceView = CameraSurfaceView(ctx)
        surfaceView.setOnCameraSurfaceListener(this)
        videoRecorder = VideoRecorder(this)
        imageCapture = ImageCapturer(this)
        previewObserver = PreviewTextureObserver()
        previewObserver.init()
        surfaceView.setPreviewTextureObserver(previewObserver)
        surfaceView.attachRecorders(videoRecorder, imageCapture)
        // The surface view must already carry its listener, observer and recorders here, because
        // adding the window is what leads to onTextureCreated.
        addFloatingWindow()
        facing = CameraCharacteristics.LENS_FACING_BACK
    }

    /**
     * 必须在主线程调用
     */
    fun release() {
        try {
            // If the permit is not obtained within the timeout, the timeout is only logged and
            // nothing is released.
            if (!recordLock.tryAcquire(TIMEOUT_MILLS, TimeUnit.MILLISECONDS)) throw TimeoutException("load record lock failed")
            removeFloatingWindow()
            videoRecorder.release()
            imageCapture.release()
            previewObserver.clear()
            pendingActions.clear()
            recorder?.stopCamera()
            recorder = null
        } catch (e: InterruptedException) {
            logInfo(TAG, e.message, e)
        } catch (e: TimeoutException) {
            logInfo(TAG, e.message, e)
        }
    }

    /**
     * feat: 通知摄像头 texture 丢弃该纹理
     */
    fun removePreviewer(st: SurfaceTexture) {
        logVerbose(TAG, "remove previewer called , st(${st}) ")
        // Detaching from the surface view comes before release so the view stops drawing into the
        // previewer first.
        synchronized(previewers) {
            val previewer = previewers[st]
            if (previewer != null) {
                surfaceView.removePreviewer(previewer)
                previewer.release()
                previewers.remove(st)
                logVerbose(TAG, "removePreviewer -> success")
            } else {
                logVerbose(TAG, "removePreviewer -> fail(previewer is not exits)")
            }
        }
    }

    /**
     * feat: 设置输出的采集尺寸
     * @param width 采集宽度
     * @param height 采集高度
     * hint: 传入横竖屏的尺寸
     */
    fun setPreviewSize(width: Int, height: Int) {
        if (previewSize.width == width && previewSize.height == height) return
        val size = Size(width, height);
        synchronized(previewSize) {
            previewSize = size
        }
        // When no camera helper exists yet, only the stored size changes, and onTextureCreated
        // reads it when the camera is configured.
        recorder?.updateCameraSize(size.width, size.height)
        surfaceView.setPreviewSize(size.width, size.height)
    }

    fun setOverlay(overlay: BitmapSource?) {
        logVerbose(TAG, "setOverlayImpl called")
        surfaceView.setOverlayImpl(overlay)
    }

    fun snapshot(filePath: String, width: Int, height: Int) {
        logVerbose(TAG, "snapshot called,path(${filePath}) ,width(${width}) ,height(${height})")
        imageCapture.capture(filePath, width, height)
    }

    fun startRecord(path: String, width: Int, height: Int, withAudio: Boolean) {
        try {
            if (!recordLock.tryAcquire(TIMEOUT_MILLS, TimeUnit.MILLISECONDS)) throw TimeoutException("timeout waiting to lock start recording")
            // Both checks throw IllegalStateException, and its own message is passed to the
            // listener unchanged.
            if (videoRecorder.isMuxerStarted()) throw IllegalStateException("当前正在录制中")
            if (!videoRecorder.isEglReady()) throw IllegalStateException("未初始化成功")
            videoRecorder.prepare(path, width, height, withAudio)
            videoRecorder.startRecord()
        } catch (e: InterruptedException) {
            logInfo(TAG, "start record failed", e)
            // Every failure goes through onRecordFailed, which also releases the record permit.
            onRecordFailed(RuntimeException("开始录制失败，请重试"))
        } catch (e: TimeoutException) {
            logInfo(TAG, "start record failed", e)
            onRecordFailed(RuntimeException("开始录制超时，请重试"))
        } catch (e: IllegalStateException) {
            logInfo(TAG, "start record failed", e)
            onRecordFailed(e)
        } catch (e: Exception) {
            logInfo(TAG, "start record failed", e)
            onRecordFailed(RuntimeException("未知异常"))
        }
    }

    fun stopRecord() {
        try {
            if (!recordLock.tryAcquire(TIMEOUT_MILLS, TimeUnit.MILLISECONDS)) throw TimeoutException("timeout waiting to lock camera opening")
            if (!videoRecorder.isMuxerStarted()) throw IllegalStateException("当前未录制")
            videoRecorder.stopRecord()
        } catch (e: InterruptedException) {
            logInfo(TAG, "stop record failed", e)
            onRecordFailed(RuntimeException("停止录制超时，请重试"))
        } catch (e: TimeoutException) {
            logInfo(TAG, "stop record failed", e)
            onRecordFailed(RuntimeException("停止录制超时，请重试"))
        } catch (e: IllegalStateException) {
            logInfo(TAG, "stop record failed", e)
            // Any IllegalStateException is reported with the same "not recording" message.
            onRecordFailed(RuntimeException("当前未录制"))
        } catch (e: Exception) {
            logInfo(TAG, "stop record failed", e)
            onRecordFailed(RuntimeException("未知异常"))
        }
    }

    fun setZoom(zoom: Float) {
        this.zoom = zoom
        runWhenReady(FOCUS) { it.setExposureValue(zoom) }
    }

    fun setFocusMode(mode: CameraSettingConfig.CameraFocusMode) {
        runWhenReady(AF) {
            logVerbose(TAG, "update camera focus mode: $mode")
            it.setFocusMode(mode)
        }
    }

    fun setCameraId(cameraId: String?) {
        // Only stored. It takes effect on the next onTextureCreated, when a new camera helper is
        // built.
        this.cameraId = cameraId
    }


    fun setFacing(facing: Int) {
        this.facing = facing
        runWhenReady(INIT) { it.setLensFacing(this.facing) }
    }

    fun setExposure(exposure: Float) {
        runWhenReady(EXP) { it.updateZoom(exposure) }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // The flag drives video stabilisation on the camera helper.
        runWhenReady(ENABLE) { it.setEnableStabilization(enabled) }
    }

    /**
     * -----------------------------callbacks---------------------------------
     */

    override fun onCaptured(filePath: String) {
        logVerbose(TAG, "img capture listener : on capture success")
        mainHandler.post {
            callback.onCaptureSuccess(filePath)
        }
    }

    override fun onCameraReady() {
        logVerbose(TAG, "camera prepared")
        val keys = ArrayList<Int>();
        // Queued actions run in the order their keys were first inserted.
        synchronized(pendingActions) {
            val entries = pendingActions.entries;
            for (entry in entries) {
                val key = entry.key;
                entry.value.run();
                keys.add(key);
            }
        }
        keys.forEach {
            pendingActions.remove(it)
        }
        // Called after the queued settings are applied, so the listener sees the camera with those
        // settings.
        callback.onPrepared()
    }

    override fun onTextureCreated(surfaceWidth: Int, surfaceHeight: Int, texture: SurfaceTexture) {
        logVerbose(TAG, "camera texture view create success")
        // The camera is built only once the texture exists. It uses the cameraId, facing, zoom and
        // preview size stored before then.
        recorder = CameraHelper(ctx, this@CameraRecordAgent).apply {
            updateCamId(cameraId)
            var w: Int
            var h: Int
            synchronized(previewSize) {
                w = previewSize.width
                h = previewSize.height
            }
            configureCamera(facing, w, h, zoom, texture)
            startCamera()
        }
        // 预加载调整
        CameraManualZoomLayout.getMLastEventScaleFactorRatio()?.let { ef ->
            setExposure(ef)
        }
    }

    override fun onRecordFailed(e: Exception) {
        logInfo(TAG, "video record listener : onError", e)
        recordLock.release()
        mainHandler.post {
            callback.onRecordError(e)
        }
    }

    override fun onError2(e: Exception) {
        logInfo(TAG, "img capture listener : on capture error", e)
        mainHandler.post {
            callback.onCaptureError(e)
        }
    }

    override fun onFileSaved(path: String) {
        logVerbose(TAG, "video record listener : onStop:$path")
        recordLock.release()
        mainHandler.post {
            callback.onRecordStop(path)
        }
    }

    override fun onRecordStopped() {
        logVerbose(TAG, "video record listener : onStart")
        recordLock.release()
        mainHandler.post {
            callback.onRecordStart()
        }
    }

    override fun onCameraError(code: Int, e: Exception) {
        logVerbose(TAG, "camera occur error: code[${code}]")
        // Code 1 means the device is unsupported and is reported as not reopenable. Every other
        // code allows a reopen.
        if (code == 1) {
            mainHandler.post {
                callback.onCameraError(false, RuntimeException("不支持的设备"))
            }
        } else {
            mainHandler.post {
                callback.onCameraError(true, RuntimeException(e.message.orEmpty()))
            }
        }
    }

    /**
     * 通知摄像头 texture 绑定该纹理
     */
    fun addPreviewer(st: SurfaceTexture, width: Int, height: Int) {
        logVerbose(TAG, "addPreviewer called , st(${st}) , width x height (${width} x ${height})")
        synchronized(previewers) {
            // Adding the same SurfaceTexture twice is ignored, so each texture has at most one
            // previewer.
            if (previewers[st] == null) {
                val previewer = TexturePreviewer(st, width, height)
                previewers[st] = previewer
                surfaceView.addPreviewer(previewer)
                logVerbose(TAG, "addPreviewer -> success")
            } else {
                logVerbose(TAG, "addPreviewer -> st has been added")
            }
        }
    }

    fun hasCameraPermission(): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA)
        return if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showText("未获取到相机授权，无法录制")
            false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(ctx)
        } else {
            true
        }
    }

    fun addFloatingWindow() {
        ThreadUtil.checkMain()
        // A 1x1 window at the top-left corner hosts the camera surface, and it must be added on
        // the main thread.
        val params = FloatWindowManager.FloatWindowParams()
            .setGravity(Gravity.TOP or Gravity.START)
            .setSize(1, 1)
            .setPosition(0, 0)
            .setNotFocusable(false)
            .build()
        FloatWindowManager.addView(surfaceView, params)
    }

    fun removeFloatingWindow() {
        ThreadUtil.checkMain()
        FloatWindowManager.removeView(surfaceView)
    }

    // Runs the action now if the camera helper exists, otherwise queues it until the camera is ready
    private fun runWhenReady(i: Int, action: (rec: CameraHelper) -> Unit) {
        recorder?.let {
            action(it)
        } ?: kotlin.run {
            // The queued action looks up the camera helper again when it runs and is skipped if
            // the helper is null by then.
            pendingActions.put(i, Runnable {
                recorder?.let {
                    action(it)
                }
            })
        }
    }
}
