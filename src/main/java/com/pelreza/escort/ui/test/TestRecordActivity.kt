/*
 * Tries out camera preview, snapshot and recording on a TextureView through CameraRecordAgent. The
 * preview is attached once the TextureView's surface is available. Two delayed runnables on the
 * root view drive the rest: at 3 s a JPEG snapshot is taken and an MP4 recording starts, and at 10
 * s the recording stops. Files go to FileUtil.cacheDir and are named by the current time in
 * milliseconds. The nested listener classes only log or show a toast.
 */
package com.pelreza.escort.ui.test

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.TextureView
import androidx.appcompat.app.AppCompatActivity
import app.camera2.CaptureListener
import app.camera2.ImageCapturer
import app.media2.FileUtil
import app.ui.binding.TextureBinding
import app.util.ToastUtil
import com.pelreza.escort.common.widget.EscortOverlayView
import ext.logInfo
import java.io.File
import recorder.RecordListener
import recorder.VideoRecorder
import app.agent.CameraRecordAgent

class TestRecordActivity : AppCompatActivity() {

    private val binding by lazy {
        TextureBinding.inflate(layoutInflater)
    }
    private val placeholder = object {}
    private val captureHelper = ImageCapturer(CaptureCallback())
    private val recorder = VideoRecorder(RecordCallback())

    /**
     * Built with the application context on first use, which here is the setOverlay call in
     * onCreate, before any surface callback fires.
     */
    private val camera by lazy { CameraRecordAgent(applicationContext, CameraCallbackLogger()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture, width: Int, height: Int
            ) {
                // Preview starts only once the surface exists. Later size changes are not passed
                // on to the camera.
                camera.addPreviewer(surface, width, height)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, p1: Int, p2: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself once it is
                // destroyed.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        camera.setOverlay(EscortOverlayView(this))
        // Both delays count from this point in onCreate, so the recording runs for about 7 seconds
        // after it starts.
        binding.root.postDelayed({
            // The snapshot and the video both take their names from currentTimeMillis. Their
            // different extensions keep them apart even when both names come from the same
            // millisecond.
            val snapshotPath = File(
                FileUtil.cacheDir, System.currentTimeMillis().toString() + ".jpg"
            ).absolutePath
            camera.snapshot(snapshotPath, 1080, 1920)
            val recordPath = File(
                FileUtil.cacheDir, "${System.currentTimeMillis()}.mp4"
            ).absolutePath
            camera.startRecord(recordPath, 1080, 1920, true)
        }, 3000)
        binding.root.postDelayed({
            camera.stopRecord()
        }, 10000)
    }

    /**
     * Receives the agent's prepare, record and capture callbacks and writes each one to the log
     * under the tag "TestActivity".
     */
    private class CameraCallbackLogger : CameraRecordAgent.Listener {

        override fun onPrepared() {
            logInfo("TestActivity", "onCameraPrepared")
        }

        override fun onCameraError(flag: Boolean, e: Exception) {
            logInfo("TestActivity", "onCameraError", e)
        }

        override fun onRecordStart() {
            logInfo("TestActivity", "onRecordStart")
        }

        override fun onRecordStop(file: String) {
            logInfo("TestActivity", "onRecordSuccess")
        }

        override fun onRecordError(e: Exception) {
            logInfo("TestActivity", "onRecordFailed", e)
        }

        override fun onCaptureSuccess(path: String) {
            logInfo("TestActivity", "onSnapshotSuccess")
        }

        override fun onCaptureError(e: Exception) {
            logInfo("TestActivity", "onSnapshotFailed", e)
        }

    }

    /**
     * Handed to VideoRecorder when the field is set up. Each callback only shows a toast.
     */
    private class RecordCallback : RecordListener {

        override fun onRecordStopped() {
            ToastUtil.showText("start record")
        }

        override fun onFileSaved(filePath: String) {
            ToastUtil.showText("stop record")
        }

        override fun onRecordFailed(e: Exception) {
            ToastUtil.showText("error record")
        }

    }

    /**
     * Handed to ImageCapturer when the field is set up. An error is logged with its exception and
     * also shown in a toast along with its message.
     */
    private class CaptureCallback : CaptureListener {

        override fun onError2(e: Exception) {
            logInfo("TAG", e.message, e)
            ToastUtil.showText("capture failed,${e.message} ")
        }

        override fun onCaptured(filePath: String) {
            ToastUtil.showText("capture success ,$filePath")
        }

    }

    companion object
}
