/*
 * Opens one camera and streams its frames into a caller-supplied SurfaceTexture at 1280x720. Call
 * setSurfaceTexture before openCamera, because the preview session is built from it as soon as the
 * device opens. A single-permit semaphore is taken in openCamera and held until the device
 * callback reports the open's outcome. That stops closeCamera from tearing the device down while
 * an open is still in flight. Failures from opening, session setup or the device itself reach the
 * caller only through errorCallback.
 */
package camera2

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.util.Size
import android.view.Surface
import ext.logInfo
import ext.logVerbose
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class CameraController(private val context: Context, val errorCallback: (Exception) -> Unit) {

    private val previewSize = Size(1280, 720)

    // Guards opening and closing of the camera device
    private val cameraLock = Semaphore(1)

    private var cameraDevice: CameraDevice? = null

    private var captureSession: CameraCaptureSession? = null

    private var surfaceTexture: SurfaceTexture? = null

    fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
    }

    private fun closeCaptureSession() {
        captureSession?.close()
        captureSession = null
    }

    /**
     * Closes any earlier session first, so at most one session targets the texture. With no
     * texture set it returns quietly, leaving the device open with no preview.
     */
    private fun createPreviewSession() {
        closeCaptureSession()

        try {
            surfaceTexture?.setDefaultBufferSize(previewSize.width, previewSize.height)
            val surface = surfaceTexture?.let { Surface(it) } ?: return
            // Both non-null assertions rely on this being called only from onOpened, after
            // cameraDevice has been set.
            val previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            previewRequestBuilder.addTarget(surface)

            val callback = object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    captureSession = cameraCaptureSession
                    previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
                    // The builder keeps the targets and settings from above, so the repeating
                    // request sends frames to the texture with auto control and continuous video
                    // focus.
                    captureSession!!.setRepeatingRequest(previewRequestBuilder.build(), null, null)
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                    cameraCaptureSession.close()
                    errorCallback(RuntimeException("capture session configuration failed"))
                }
            }
            cameraDevice!!.createCaptureSession(listOf(surface), callback, null)
        }
        catch (e: Exception) {
            logInfo(TAG, e.message, e)
            errorCallback(RuntimeException(e))
        }
    }

    /**
     * The permit taken here is normally released by onOpened, onDisconnected or onError, not in
     * this method. It is released here only if the open call itself throws. If another open or
     * close holds the permit for longer than 3000 ms, the caller gets a timeout error instead of
     * the camera.
     */
    fun openCamera(cameraID: String) {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        var locked = false
        try {
            locked = cameraLock.tryAcquire(3000, TimeUnit.MILLISECONDS)
            if (locked) {
                manager.openCamera(cameraID, mCameraDeviceStateCallback, null)
            }
            else {
                throw RuntimeException("lock camera locker timeout")
            }
        } catch (e: Exception) {
            // The permit is released only when this call acquired it, so a timeout never releases
            // a permit owned by someone else.
            if (locked) cameraLock.release()
            e.printStackTrace()
            logInfo(TAG, e.message, e)
            errorCallback(RuntimeException(e))
        }
    }

    /**
     * Acquiring blocks until any pending open has reported back, so the device closed here is the
     * one that finished opening.
     */
    fun closeCamera() {
        closeCaptureSession()
        try {
            cameraLock.acquire()
            cameraDevice?.close()
        }
        finally {
            cameraDevice = null
            cameraLock.release()
        }
    }

    private val mCameraDeviceStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraLock.release()
            cameraDevice = camera
            createPreviewSession()
        }

        override fun onDisconnected(camera: CameraDevice) {
            // If this camera was never stored, onOpened never ran and the permit from openCamera
            // is still held, so it is released here. A stored camera already released it in
            // onOpened, so only the field is cleared.
            if (cameraDevice !== camera) cameraLock.release() else cameraDevice = null
            camera.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            if (cameraDevice !== camera) cameraLock.release() else cameraDevice = null
            camera.close()
            logVerbose(TAG, "mCameraDeviceStateCallback => onError ($error)")
            // The error code is passed on as the exception message.
            errorCallback(RuntimeException(error.toString()))
        }
    }


    companion object {
        private const val TAG = "CameraUtil"
    }
}
