/*
 * Keeps the current camera preview listener and a flash flag in LiveData for the UI to share.
 * Snapshot, pause, focus and zoom calls go to whichever camera was last set, and do nothing while
 * it is null.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import camera.CameraPreviewListener
import com.pelreza.escort.entity.local.CameraSettingConfig

class CameraViewModel : ViewModel() {

    val cameraLiveData = MutableLiveData<CameraPreviewListener?>(null)

    val flashOn = MutableLiveData(false)

    fun toggleFlash() {
        // Flips the stored flag, so false becomes true; flashOn starts as false.
        flashOn.value = !flashOn.value!!
    }

    fun resetFlash() {
        flashOn.value = false
    }

    fun setCamera(camera: CameraPreviewListener?) {
        cameraLiveData.value = camera
    }

    fun snapshot() {
        cameraLiveData.value?.snapshot()
    }

    fun pauseCamera() {
        cameraLiveData.value?.pausePreview()
    }

    fun releaseCamera() {
        cameraLiveData.value?.onPreviewStart()
    }

    fun setFocusMode(focusMode: CameraSettingConfig.CameraFocusMode) {
        cameraLiveData.value?.let {
            it.setFocusMode(focusMode)
        }
    }

    fun setZoom(newZoom: Float) {
        cameraLiveData.value?.let {
            it.setZoom(newZoom)
        }
    }

}
