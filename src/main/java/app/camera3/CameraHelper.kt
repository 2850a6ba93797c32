/*
 * Drives an Android camera2 preview into a caller-supplied SurfaceTexture and adjusts exposure,
 * frame rate, stabilization, zoom and focus by rewriting one shared CaptureRequest.Builder and
 * submitting it again. The call order matters: configureCamera picks the camera id, buffer size,
 * fps range and stabilization support and stores the texture; startCamera then starts a background
 * HandlerThread and opens the device. onOpened builds a session with a single preview Surface, and
 * onConfigured starts the repeating request. A one-permit semaphore keeps an open and a close from
 * overlapping. Every failure reaches the listener through notifyError, using codes 2, 1 or -1.
 */
package app.camera3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface

import androidx.core.content.ContextCompat

import app.state.CameraConfigLiveData

import com.pelreza.escort.entity.local.CameraSettingConfig

import event.CameraEvent
import event.CaptureFailedEvent
import event.EventBus
import event.FocusAppliedEvent

import ext.logInfo
import ext.logNotice
import ext.logVerbose

import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Owns one camera device, session and preview surface at a time; each open replaces them and each
 * close releases them. Public setters may arrive before the session exists, and each one either
 * stores its value for later or reports through the listener.
 */
internal class CameraHelper(
    private val context: Context,
    val mOnCameraStateListener: CameraStateListener,
) {

    companion object {
        private const val TAG = "CameraHelper"
        /**
         * Only fps ranges whose upper bound is at least this value are candidates in
         * configureCamera.
         */
        private const val PREFERRED_MIN_FPS = 30
        /**
         * With the height constant, this caps the image reader size in either orientation, gives
         * the fallback reader size and sets the starting preview size.
         */
        private const val IMAGE_READER_MAX_WIDTH = 1280
        private const val IMAGE_READER_MAX_HEIGHT = 720
    }

    /**
     * Errors used here are 2 for a missing camera permission, 1 for access, size or camera id
     * problems, and -1 for everything else; the exception always wraps a plain message.
     */
    interface CameraStateListener {
        fun onCameraReady()
        fun onCameraError(errorCode: Int, exception: java.lang.Exception)
    }

    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    /**
     * Shared by every setter, which writes into it and builds a new request from it, so a setting
     * made by one call stays in later builds. It is null from releaseCaptureSession until
     * createCaptureSession makes a new one.
     */
    private var captureRequestBuilder: CaptureRequest.Builder? = null

    private var surfaceTexture: SurfaceTexture? = null
    private var previewSurface: Surface? = null

    private var cameraId: String? = null

    /**
     * Read from the selected camera in configureCamera; computeExposureCompensation scales
     * exposureValue against it.
     */
    private var aeCompensationRange: Range<Int>? = null
    private var flashAvailable: Boolean? = null
    private var fpsRange: Range<Int>? = null
    private var exposureValue: Float = 0f
    /**
     * Taken from the TEMPLATE_RECORD defaults each time a session is created, and reused by the
     * continuous and auto focus modes.
     */
    private var focusDistance = 0f
    /**
     * When non-blank, configureCamera only accepts a back camera with exactly this id and searches
     * the ids "0" to "9" instead of the system list.
     */
    private var requiredCameraId: String? = null
    private var videoStabilizationSupported = false
    private var opticalStabilizationSupported = false
    private var enableStabilization = false
    /**
     * One permit. openCamera takes it and the first device callback gives it back, so closeCamera
     * can wait here for an open that is still in progress.
     */
    private val cameraLock: Semaphore = Semaphore(1)
    /**
     * 2 selects a back camera and any other value a front camera; only configureCamera changes it.
     */
    private var lensFacing: Int = 1
    private var previewWidth: Int = IMAGE_READER_MAX_WIDTH
    private var previewHeight: Int = IMAGE_READER_MAX_HEIGHT
    private var focusMode: CameraSettingConfig.CameraFocusMode? = null
    /**
     * Created on first manual focus and then reused.
     */
    private val focusCalculator by lazy { FocusMeteringHelper() }

    //region background

    private var backgroundHandler: Handler? = null


    /**
     * Makes a new thread on each call; the device, session and capture callbacks and all submitted
     * requests run on this handler.
     */
    private fun startBackgroundThread() {
        HandlerThread("com.example.escort.camera.thread").also { thread ->
            thread.start()
            backgroundHandler = Handler(thread.looper)
        }
    }

    /**
     * Drops pending messages, quits the looper and joins the thread, so no camera callback runs
     * after this returns. If join is interrupted the handler is still cleared.
     */
    private fun stopBackgroundThread() {
        backgroundHandler?.also { handler ->
            handler.removeCallbacksAndMessages(null)
            (handler.looper.thread as? HandlerThread)?.also { thread ->
                thread.quit()
                try {
                    thread.join()
                } catch (e: InterruptedException) {
                    logInfo(TAG, "release background thread failed", e)
                }
            }
        }

        backgroundHandler = null
    }

    //endregion

    //region camera lifecycle

    private val deviceStateCallback = object : CameraDevice.StateCallback() {

        // cameraDevice is only set in onOpened, so a device that is not the stored one has not
        // released the lock yet and must release it here. A device that already opened released it
        // in onOpened.
        override fun onDisconnected(camera: CameraDevice) {
            logNotice(TAG, "camera disconnected")
            if (cameraDevice !== camera) cameraLock.release()
            camera.close()
            cameraDevice = null
            notifyError(-1, "camera device disconnected")
        }

        // Follows the same lock rule as onDisconnected; the camera2 error code only goes into the
        // message, and the listener receives -1.
        override fun onError(camera: CameraDevice, code: Int) {
            logNotice(TAG, "camera on error , errorCode($code)")
            if (cameraDevice !== camera) cameraLock.release()

            camera.close()
            cameraDevice = null
            notifyError(-1, "camera device onError code($code)")
        }

        // The lock taken in openCamera is released by the first device callback. Without that release,
        // the next open or close would wait out its 3 s timeout.
        override fun onOpened(camera: CameraDevice) {
            logVerbose(TAG, "camera open success")
            cameraLock.release()
            cameraDevice = camera

            // onCameraReady fires right after the session is requested, before onConfigured, so
            // the repeating request may not be running yet when the listener hears of it.
            createCaptureSession()

            mOnCameraStateListener.onCameraReady()
        }
    }


    private val sessionStateCallback = object : CameraCaptureSession.StateCallback() {

        // The repeating request starts with the current exposure, fps range and stabilization
        // settings, so values set before the session existed take effect here.
        override fun onConfigured(session: CameraCaptureSession) {
            captureSession = session
            updateRepeatingRequest()
        }

        // The device stays open; only the session is dropped and reported.
        override fun onConfigureFailed(session: CameraCaptureSession) {
            session.close()
            captureSession = null
            notifyError(-1, "capture session configure failed")
        }
    }

    /**
     * configureCamera must have succeeded first, or openCamera finds no camera id and reports -1.
     */
    fun startCamera() {
        logVerbose(TAG, "start startCamera")
        startBackgroundThread()
        openCamera()
        logVerbose(TAG, "finish startCamera")
    }


    /**
     * Closes the camera before stopping the thread, so the close completes while the handler still
     * exists.
     */
    fun stopCamera() {
        logVerbose(TAG, "stopCamera called")
        closeCamera()
        stopBackgroundThread()
    }

    /**
     * Does nothing until a texture has been stored by configureCamera. If configureCamera finds no
     * camera for the new facing, it keeps the old cameraId and lensFacing, and openCamera reopens
     * the previous camera.
     */
    fun setLensFacing(lensFacing: Int) {
        if (this.lensFacing == lensFacing) return
        logVerbose(TAG, "updateLensFacing:[$lensFacing]")
        closeCamera()
        surfaceTexture?.also { surface ->
            configureCamera(lensFacing, previewWidth, previewHeight, exposureValue, surface)
            openCamera()
        }
    }

    /**
     * Only stored here; it takes effect at the next configureCamera.
     */
    fun updateCamId(id: String?) {
        logVerbose(TAG, "updateCameraId[$id]")
        requiredCameraId = id
    }

    //endregion

    //region camera api wrapper

    private fun openCamera() {
        // The permission check comes before the lock, so a missing permission never holds the
        // permit.
        logVerbose(TAG, "_openCamera called")
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            logInfo(TAG, "permission not granted return", null)
            notifyError(2, "camera permission is not granted")
            return
        }

        var success = true
        var locked = false
        try {
            // After 3 s this throws, and the generic catch reports -1 with the timeout message.
            if (!cameraLock.tryAcquire(3000, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("timeout wait to lock camera lock")
            }
            locked = true

            // The NullPointerException thrown here is caught by the generic Exception branch and
            // reported as -1.
            val cameraId = cameraId ?: throw NullPointerException("camera id is null , is forget called init() ?")
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // On success the permit stays held; a device state callback releases it later.
            manager.openCamera(cameraId, deviceStateCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            logInfo(TAG, e.message, e)
            notifyError(1, "camera cant be accessed , try again later")
            success = false
        } catch (e: InterruptedException) {
            logInfo(TAG, "Interrupted while trying to lock camera opening.", e)
            val msg = e.message ?: ""
            notifyError(-1, msg)
            success = false
        } catch (e: Exception) {
            logInfo(TAG, e.message, e)
            val msg = e.message ?: ""
            notifyError(-1, msg)
            success = false
        } finally {
            // Release only on failure, and only if the permit was taken; on success the device
            // callbacks own the release.
            if (!success && locked) cameraLock.release()
        }

        logVerbose(TAG, "end openCamera  ,success($success)")
    }

    /**
     * Closes the session first, then waits up to 3 s for any open still in progress to release the
     * permit. The result of tryAcquire is not checked, and the close goes ahead after the wait
     * either way. The finally block clears the device and returns the permit for the next
     * openCamera.
     */
    private fun closeCamera() {
        logVerbose(TAG, "_closeCamera called")
        try {
            releaseCaptureSession()
            cameraLock.tryAcquire(3000, TimeUnit.MILLISECONDS)
            cameraDevice?.close()
        } catch (e: InterruptedException) {
            logInfo(TAG, "failed get camera lock", e)
        } finally {
            cameraDevice = null
            cameraLock.release()
        }
        logVerbose(TAG, "_closeCamera finish")
    }

    /**
     * Requires both the stored texture and an opened device; if either is null the !! throws, and
     * the exception is reported as -1. The previous preview Surface is released before a new one
     * is wrapped around the same texture.
     */
    private fun createCaptureSession() {
        logVerbose(TAG, "start createCaptureSession")
        releaseCaptureSession()

        val list = ArrayList<Surface>()
        try {
            val texture = surfaceTexture!!
            previewSurface?.release()
            val surface = Surface(texture)
            previewSurface = surface
            list.add(surface)

            val cameraDevice = cameraDevice!!
            // TEMPLATE_RECORD gives the builder its defaults, and the focus distance is read from
            // them below. Every earlier setting is lost because the builder is new.
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            focusDistance = captureRequestBuilder?.get(CaptureRequest.LENS_FOCUS_DISTANCE) ?: 0f
            logVerbose(TAG, "first focus distance[${focusDistance}]")
            list.forEach { surface ->
                captureRequestBuilder!!.addTarget(surface)
            }

            // Session callbacks arrive on the background thread, where onOpened runs too.
            cameraDevice.createCaptureSession(list, sessionStateCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            logInfo(TAG, e.message, e)
            val msg = e.message ?: "camera cant be open"
            notifyError(-1, msg)
        } catch (e: NullPointerException) {
            logInfo(TAG, e.message, e)
            val msg = e.message ?: "is not init successful , try again"
            notifyError(-1, msg)
        }

        logVerbose(TAG, "finish createCaptureSession")
    }

    /**
     * Clearing the builder makes setters that use a null-safe call skip their work, and
     * updateRepeatingRequest report -1, until a new session is created.
     */
    fun releaseCaptureSession() {
        logVerbose(TAG, "start releaseCaptureSession")
        captureRequestBuilder = null
        captureSession?.close()

        captureSession = null
        logVerbose(TAG, "finish releaseCaptureSession")
    }

    /**
     * Writes auto control mode, exposure compensation, the fps range and stabilization into the
     * shared builder, then resubmits it as the repeating request. Focus and crop values already in
     * the builder carry over.
     */
    private fun updateRepeatingRequest() {
        try {
            val request = captureRequestBuilder!!.apply {

                set(
                    CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO
                )

                set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, computeExposureCompensation())
                // A null range, when no range reached 30 fps, leaves the key as the template set
                // it.
                fpsRange?.also { range ->
                    set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range)
                }

                // Stabilization is turned on only when the device reports support for the mode and it is
                // enabled, and turned off when supported but disabled.
                if (videoStabilizationSupported && enableStabilization) {
                    set(
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON
                    )
                } else if (videoStabilizationSupported) {
                    set(
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF
                    )
                }

                if (opticalStabilizationSupported && enableStabilization) {
                    set(
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON
                    )
                } else if (opticalStabilizationSupported) {
                    set(
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF
                    )
                }
            }.build()

            // Before onConfigured the session is null, and the built request is dropped without
            // error.
            captureSession?.setRepeatingRequest(request, null, backgroundHandler)
        } catch (e: NullPointerException) {
            val msg = e.message ?: "camera is not init succeed"
            notifyError(-1, msg)
        }
    }

    /**
     * The value is kept even without a device, and onConfigured applies it later.
     */
    fun setEnableStabilization(enableStabilization: Boolean) {
        if (this.enableStabilization == enableStabilization) return
        logVerbose(TAG, "setVideoStabilityEnable:[$enableStabilization]")
        this.enableStabilization = enableStabilization
        if (cameraDevice == null) return
        logVerbose(TAG, "start video stability")
        updateRepeatingRequest()
    }

    //endregion


    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            super.onCaptureCompleted(session, request, result)
            EventBus.post(CameraEvent)
            triggerAutoFocus()
        }

        override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
            super.onCaptureFailed(session, request, failure)
            triggerAutoFocus()
            EventBus.post(CaptureFailedEvent(failure))
        }

        // 手动对焦模式下重置对焦触发
        private fun triggerAutoFocus() {
            // In manual mode, one more capture is sent with the trigger back at IDLE so later
            // builds do not start focus again. That capture passes a null callback, so it does not
            // re-enter this method. focusMode is only set by setFocusMode, so a mode taken from
            // CameraConfigLiveData does not match here.
            if (focusMode?.index == CameraSettingConfig.CameraFocusMode.MANUAL.index) {
                captureRequestBuilder?.also { builder ->
                    builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE)
                    val request = builder.build() ?: return
                    try {
                        captureSession?.capture(request, null, backgroundHandler)
                    } catch (e: CameraAccessException) {
                        logInfo(TAG, "setRepeatingRequest failed, errMsg: ${e.message}", e)
                    }
                }
            }
        }
    }

    /**
     * Selects a camera and sizes but does not open anything. Fields are only committed when both a
     * camera id and a texture size were found; otherwise an error with code 1 is reported and
     * earlier state is kept. The fps range, flash, AE range and stabilization fields are
     * overwritten for the chosen candidate inside the loop.
     */
    fun configureCamera(lensFacing: Int, width: Int, height: Int, exposureValue: Float, surfaceTexture: SurfaceTexture) {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        // lensFacing为2时查找后置摄像头，否则查找前置摄像头
        val lensDirection = if (lensFacing == 2) {
            CameraMetadata.LENS_FACING_BACK
        } else {
            CameraMetadata.LENS_FACING_FRONT
        }

        var imageReaderSize: Size? = null
        var surfaceTextureSize: Size? = null
        var selectedCameraId: String? = null
        // Ids from the fixed list that do not exist make getCameraCharacteristics throw, and the
        // catch below skips them.
        val cameraIds = if (requiredCameraId.isNullOrBlank()) manager.cameraIdList else listCameraIds()
        logVerbose(TAG, "system camera ids[${manager.cameraIdList}],required camera id [${requiredCameraId}]")

        label@ for (id in cameraIds) {

            try {

                val characteristics = manager.getCameraCharacteristics(id)
                val facing = characteristics[CameraCharacteristics.LENS_FACING] ?: continue
                if (facing != lensDirection) continue

                // The required id only limits back cameras; for the front, the first camera facing
                // that way with a usable size wins.
                if (lensDirection == CameraMetadata.LENS_FACING_BACK) {
                    val camId = requiredCameraId
                    // 首选摄像头
                    if (!camId.isNullOrBlank() && camId != id) continue
                }

                // Cameras without a matching aspect ratio are skipped; the first one that matches
                // ends the search.
                val size = chooseSurfaceTextureSize(characteristics, width, height) ?: continue
                surfaceTextureSize = size
                // The reader size is only logged; no ImageReader is created.
                imageReaderSize = chooseImageReaderSize(characteristics, size.width, size.height)

                // 选择上限不低于30fps且下限最小的帧率范围
                val availableFps = characteristics[CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES]
                // For example, with [7,24], [15,30] and [30,30], the filter keeps [15,30] and
                // [30,30], and the smallest lower bound picks [15,30]. If nothing reaches 30 the
                // result is null.
                val range = availableFps?.filter { it.upper >= PREFERRED_MIN_FPS }
                    ?.sortedWith(LowerBoundComparator())
                    ?.minByOrNull { it.lower }

                fpsRange = range
                flashAvailable = characteristics[CameraCharacteristics.FLASH_INFO_AVAILABLE]
                aeCompensationRange = characteristics[CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE]

                val aeCompensationStep = characteristics[CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP]
                logVerbose(TAG, "step({$aeCompensationStep}),range[${aeCompensationRange?.lower},${aeCompensationRange?.upper}]")

                val defaultStabilization = characteristics[CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES]
                videoStabilizationSupported = defaultStabilization?.contains(CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON) ?: false
                logVerbose(TAG, "enableStabilization:$videoStabilizationSupported")

                val opticalStabilization =
                    characteristics[CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION]
                opticalStabilizationSupported = opticalStabilization?.contains(CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON) ?: false
                logVerbose(TAG, "enableOIS:$opticalStabilizationSupported")

                selectedCameraId = id
                break@label
            } catch (e: Exception) {
                // An exception after the size was set leaves surfaceTextureSize non-null with no
                // id, which leads to the "camera id" error below.
                continue@label
            }
        }

        // The requested preview size is stored, not the chosen buffer size, so updateCameraSize
        // compares against what the caller asked for.
        if (!selectedCameraId.isNullOrBlank() && surfaceTextureSize != null) {
            this@CameraHelper.exposureValue = exposureValue
            this@CameraHelper.cameraId = selectedCameraId
            this@CameraHelper.previewWidth = width
            this@CameraHelper.previewHeight = height
            this@CameraHelper.lensFacing = lensFacing
            this@CameraHelper.surfaceTexture = surfaceTexture

            // 设置期望的视频size
            surfaceTexture.setDefaultBufferSize(surfaceTextureSize.width, surfaceTextureSize.height)

            logVerbose(TAG, "image reader size [$imageReaderSize]")
        } else if (surfaceTextureSize == null) {
            notifyError(1, "cant found suitable size($width,$height)")
        } else if (selectedCameraId.isNullOrBlank()) {
            notifyError(1, "cant found support camera id")
        }
    }

    /**
     * Compares by the lower bound only, so ranges with equal lower bounds keep their order.
     */
    class LowerBoundComparator : Comparator<Range<Int>> {

        override fun compare(lhs: Range<Int>, rhs: Range<Int>): Int {
            return (lhs.lower).compareTo(rhs.lower)
        }
    }

    /**
     * Candidate ids "0" through "9", used when a specific camera id is required.
     */
    private fun listCameraIds(): Array<String> {
        return IntRange(0, 9).map { i ->
            i.toString()
        }.toTypedArray()
    }

    /**
     * 选择宽高比与预览一致且不超过预览尺寸的最大尺寸
     */
    private fun chooseSurfaceTextureSize(characteristics: CameraCharacteristics, width: Int, height: Int): Size? {
        // Sizes are sorted by ascending width and findLast takes the widest match. The aspect
        // ratio must be equal as a float, not only close.
        val map = characteristics[
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP] ?: return null
        val choices = map.getOutputSizes(SurfaceTexture::class.java) ?: return null
        val sizes = choices.toList().sortedWith(SizeWidthOrderComparator())
        logVerbose(TAG, "support out sizes = ${sizes.joinToString()}")

        var sizeSelector: Size? = null
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
        logVerbose(TAG, "camera sensor orientation : $sensorOrientation")

        // A null orientation fails both checks and takes the swapped branch.
        if (sensorOrientation == 0 || sensorOrientation == 180) {
            sizeSelector = sizes.findLast { size ->
                (size.width.toFloat() / size.height) == (width.toFloat() / height) &&
                        size.height <= height &&
                        size.width <= width
            }
        } else {
            // 传感器方向不是0或180时宽高互换
            val orientationWidth = height
            // For example, a 1280x720 request with a 90° sensor becomes a 720-wide by 1280-high
            // target, so only sizes with width/height 0.5625 and no larger than that match.
            val orientationHeight = width

            sizeSelector = sizes.findLast { size ->
                (size.width.toFloat() / size.height) == (orientationWidth.toFloat() / orientationHeight) &&
                        size.height <= orientationHeight &&
                        size.width <= orientationWidth
            }
        }

        return sizeSelector
    }

    /**
     * 按曝光值计算AE补偿值
     */
    private fun computeExposureCompensation(): Int {

        aeCompensationRange?.also { range ->
            return if (exposureValue >= 0) {
                (abs(range.upper) * exposureValue).roundToInt()
            } else {
                (abs(range.lower) * exposureValue).roundToInt()
            }
        }

        return 0
    }

    /**
     * Keeps sizes with the same height/width ratio, no wider than the requested width and within
     * 1280x720 in either orientation. Among those it prefers width equal to width*3/4, using
     * integer division, and otherwise takes the widest.
     */
    private fun chooseImageReaderSize(characteristics: CameraCharacteristics, width: Int, height: Int): Size {
        // Rational reduces the fraction, so 720/1280 and 1080/1920 both equal 9/16.
        val ratio = Rational(height, width)
        val map = characteristics[
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
                ?: return Size(IMAGE_READER_MAX_WIDTH, IMAGE_READER_MAX_HEIGHT)
        val choices = map.getOutputSizes(ImageReader::class.java)
            ?: return Size(IMAGE_READER_MAX_WIDTH, IMAGE_READER_MAX_HEIGHT)

        val sizes = choices.sortedWith(SizeWidthComparator())

        logVerbose(TAG, "support image reader out sizes = ${sizes.joinToString()}")

        // For example, with a 1920x1080 request, 1440 is the preferred width but fails the cap, so
        // 1280x720 is chosen from 640x360 and 1280x720.
        val sizeSelector = sizes.filter { Rational(it.height, it.width) == ratio }
            .filter { it.width <= width }
            .filter { (it.width <= IMAGE_READER_MAX_WIDTH && it.height <= IMAGE_READER_MAX_HEIGHT) || (it.width <= IMAGE_READER_MAX_HEIGHT && it.height <= IMAGE_READER_MAX_WIDTH) }
            .let { list ->
                // 优先宽度为3/4的尺寸，否则取最大的
                list.find { it.width == width * 3 / 4 } ?: list.lastOrNull()
            }

        // With no match it falls back to the narrowest supported size, then to 1280x720.
        return sizeSelector ?: sizes.firstOrNull() ?: Size(IMAGE_READER_MAX_WIDTH, IMAGE_READER_MAX_HEIGHT)
    }

    /**
     * Orders by width only; sizes of equal width compare as equal.
     */
    class SizeWidthComparator : Comparator<Size> {

        override fun compare(lhs: Size, rhs: Size): Int {
            return lhs.width.compareTo(rhs.width)
        }
    }

    class SizeWidthOrderComparator : Comparator<Size> {
        override fun compare(o1: Size, o2: Size): Int {
            return o1.width.compareTo(o2.width)
        }
    }

    /**
     * Calls the listener at once, on whichever thread reached the error.
     */
    private fun notifyError(errorCode: Int, message: String) {
        mOnCameraStateListener.onCameraError(errorCode, java.lang.RuntimeException(message))
    }

    /**
     * Compares with the requested size stored by configureCamera and rebuilds the camera only if
     * it changed. Nothing is reopened until a texture has been stored.
     */
    fun updateCameraSize(previewWidth: Int, previewHeight: Int) {
        if (this.previewWidth == previewWidth && this.previewHeight == previewHeight) return
        logVerbose(TAG, "updateCameraSize:[$previewWidth x $previewHeight]")

        closeCamera()

        surfaceTexture?.also { surface ->
            configureCamera(lensFacing, previewWidth, previewHeight, exposureValue, surface)
            openCamera()
        }
    }

    /**
     * Without a selected camera this does nothing; characteristics are read again on every call.
     */
    fun updateZoom(factor: Float) {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val id = cameraId ?: return
        val characteristics = manager.getCameraCharacteristics(id)
        applyZoom(characteristics, factor)
    }

    private fun applyZoom(characteristics: CameraCharacteristics, factor: Float) {
        // Values outside 0 to 1 are ignored, not clamped.
        if (factor.toDouble() !in 0.0..1.0) return

        val maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: return
        // Linear from 1x to the maximum, so with maxZoom 4, a factor of 0.5 gives 2.5.
        val zoom = factor * (maxZoom - 1f) + 1f

        val cropRegion = computeCropRegion(characteristics, zoom, maxZoom) ?: return
        captureRequestBuilder?.also { request ->
            request[CaptureRequest.SCALER_CROP_REGION] = cropRegion
            val buildRequest = request.build() ?: return
            // The crop region stays in the shared builder, so later exposure or focus updates keep
            // the zoom.
            captureSession?.setRepeatingRequest(buildRequest, null, backgroundHandler)
        }
    }

    /**
     * Linear inset from the full array at zoom 1 to the smallest crop at maxZoom. For an active
     * array of 4000x3000 with maxZoom 4 and zoom 2.5, left is 3000*1.5/3/2 = 750 and top is 562,
     * giving Rect(750,562,3250,2438). With maxZoom 1, 0/0 is NaN, which toInt turns into 0, so the
     * full array is used.
     */
    private fun computeCropRegion(
        characteristics: CameraCharacteristics, zoom: Float, maxZoom: Float
    ): Rect? {
        val activeRegion = characteristics[CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE] ?: return null
        val cropWidth = (activeRegion.width() / maxZoom).toInt()
        val cropHeight = (activeRegion.height() / maxZoom).toInt()
        val widthDiff = activeRegion.width() - cropWidth
        val heightDiff = activeRegion.height() - cropHeight
        val left = (widthDiff * (zoom - 1f) / (maxZoom - 1f) / 2f).toInt()
        val top = (heightDiff * (zoom - 1f) / (maxZoom - 1f) / 2f).toInt()
        // Coordinates start at 0 and use only the array's width and height.
        return Rect(left, top, activeRegion.width() - left, activeRegion.height() - top)
    }

    /**
     * Stores the mode first so triggerAutoFocus can see it when the capture completes.
     */
    fun setFocusMode(mode: CameraSettingConfig.CameraFocusMode?) {
        focusMode = mode
        applyFocusMode(mode)
    }

    /**
     * Before a session exists, the builder is null and updateRepeatingRequest reports -1, but the
     * new value is already stored and onConfigured uses it.
     */
    fun setExposureValue(exposureValue: Float) {
        logVerbose(TAG, "ae value updated , old(${this.exposureValue}),new($exposureValue)")
        if (exposureValue == this.exposureValue) return
        this.exposureValue = exposureValue
        updateRepeatingRequest()
    }

    private fun applyFocusMode(mode: CameraSettingConfig.CameraFocusMode?) {
        // A null mode falls back to the mode held in CameraConfigLiveData; with neither, or with
        // no builder, nothing happens. Modes are matched by index.
        val nonNullMode = mode ?: CameraConfigLiveData.value?.cameraFocusMode ?: return
        captureRequestBuilder?.also { builder ->
            when (nonNullMode.index) {
                CameraSettingConfig.CameraFocusMode.MANUAL.index -> applyManualFocus(nonNullMode)
                CameraSettingConfig.CameraFocusMode.CONTINUOUS.index -> {
                    try {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
                        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance)
                        captureSession?.setRepeatingRequest(builder.build(), null, backgroundHandler)
                    } catch (e: CameraAccessException) {
                        logInfo(TAG, "continuous focus failed.", e)
                    }
                }
                CameraSettingConfig.CameraFocusMode.AUTO.index -> {
                    try {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO)
                        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance)
                        captureSession?.setRepeatingRequest(builder.build(), null, backgroundHandler)
                        // Runs the repeating request first without a trigger, then sends one START
                        // capture. The builder is reset to IDLE so later builds do not start focus
                        // again.
                        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START)
                        captureSession?.capture(builder.build(), captureCallback, backgroundHandler)
                        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE)
                        // Posted once the requests are submitted, not when focus finishes.
                        EventBus.post(FocusAppliedEvent())
                    } catch (e: CameraAccessException) {
                        logInfo(TAG, "auto focus failed.", e)
                    }
                }
                CameraSettingConfig.CameraFocusMode.INFINITY.index -> {
                    try {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF)
                        // A distance of 0 means focus at infinity while autofocus is off.
                        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0f)
                        captureSession?.setRepeatingRequest(builder.build(), null, backgroundHandler)
                    } catch (e: CameraAccessException) {
                        logInfo(TAG, "infinity focus failed.", e)
                    }
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    private fun applyManualFocus(nonNullFocusMode: CameraSettingConfig.CameraFocusMode) {
        // If data or any of the four dimensions is null, it returns without any request or error.
        val data = nonNullFocusMode.data ?: return
        if (data.previewSize.first == null
            || data.previewSize.second == null
            || data.cutSize.first == null
            || data.cutSize.second == null
        ) return
        val previewSize = Size(data.previewSize.first, data.previewSize.second)
        val clipSize = Size(data.cutSize.first, data.cutSize.second)

        setFocusRegion(data.point, previewSize, clipSize)
    }

    /**
     * Characteristics are read again on each call. If applyMeteringRegions returns false, nothing
     * is submitted and no event is posted.
     */
    private fun setFocusRegion(point: Point, previewSize: Size, clipRect: Size) {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val id = cameraId ?: return
        val characteristics = manager.getCameraCharacteristics(id)
        focusCalculator.configure(characteristics, previewSize)
        // The metering regions are sent as a repeating request first. A single AF_TRIGGER_START
        // capture follows, and its completion resets the trigger in triggerAutoFocus.
        captureRequestBuilder.also { builder ->
            builder ?: return@also
            val result =
                focusCalculator.applyMeteringRegions(characteristics, builder, point, previewSize, clipRect)
            if (!result) return@also
            // Unlike the catch below, this call has no handler for CameraAccessException.
            captureSession?.setRepeatingRequest(builder.build(), null, backgroundHandler)
            try {
                // START stays in the shared builder; triggerAutoFocus sets it back to IDLE on
                // completion or failure, but only when focusMode is MANUAL.
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START)
                captureSession?.capture(builder.build(), captureCallback, backgroundHandler)
                EventBus.post(FocusAppliedEvent(CameraSettingConfig.CameraFocusMode.Data(point, previewSize, clipRect)))
            } catch (e: CameraAccessException) {
                logInfo(TAG, "manual focus failed.", e)
            }
        }
    }
}
