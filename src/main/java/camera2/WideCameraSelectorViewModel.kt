/*
 * Finds the device's back-facing cameras in the background and exposes them, along with the user's
 * on/off choice and selected index, through LiveData. The id list loads once, when the model is
 * created. Toggling and cycling mutate the state object in place and reassign it so that observers
 * fire. Only toggling writes the chosen id to the shared camera configuration; cycling changes
 * only the index. Each action also posts a tracking event.
 */
package camera2

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import analytics.EventDispatcher
import androidx.lifecycle.MutableLiveData
import app.context.AppContextHolder
import app.state.CameraConfigLiveData
import app.ui.StatusViewModel
import app.util.ToastUtil
import ext.logVerbose
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class WideCameraSelectorViewModel: StatusViewModel() {

    /**
     * Stays null until loading finishes. After that it may be empty if no back-facing camera is
     * found.
     */
    val cameraIds = MutableLiveData<List<String>>()

    val selectorState: MutableLiveData<WideCameraSelectorStateModel> = MutableLiveData(
        WideCameraSelectorStateModel(
        enabled = false,
        cameraIdx = 0
    ))


    private var disposable: Disposable? = null

    init {
        loadCameraIds()
    }

    override fun onCleared() {
        super.onCleared()

        // dispose is skipped when isDisposed already returns true.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        disposable = null
    }

    fun updateSelectedCamera(isChecked: Boolean, cameraId: String) {
        val ids = cameraIds.value ?: return
        // An unknown id falls back to index 0. For example, with ids ["2","0"], "5" selects 0.
        val idx = if (ids.indexOf(cameraId) == -1) 0 else ids.indexOf(cameraId)

        selectorState.value = WideCameraSelectorStateModel(isChecked, idx)
    }

    fun toggleSelection() {
        val ids = cameraIds.value
        if (ids.isNullOrEmpty()) {
            ToastUtil.showText("初始化异常，请退出重试")
            return
        }
        val curState = selectorState.value ?: WideCameraSelectorStateModel(false, 0)
        val newEnabled = !curState.enabled
        // If the state is null, apply is skipped and the value stays null, even though the config
        // below is still written.
        selectorState.value = selectorState.value?.apply { enabled = newEnabled }
        // If the stored index is outside the list, an empty id is written to the configuration.
        val cameraId = ids.getOrNull(curState.cameraIdx) ?: ""
        CameraConfigLiveData.setWideCameraConfig(newEnabled, cameraId)

        if (newEnabled) {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(102))
        } else {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(103))
        }
    }

    fun selectNextCamera() {
        val ids = cameraIds.value ?: emptyList()

        var nextIdx = selectorState.value!!.cameraIdx + 1
        // The index wraps to 0. For example, with 3 ids, index 2 becomes 3 and then 0. With an
        // empty or unloaded list, the index is always 0.
        if (nextIdx >= ids.size || nextIdx < 0)
            nextIdx = 0
        selectorState.value = selectorState.value!!.apply { cameraIdx = nextIdx }

        EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(104))
    }

    private fun loadCameraIds() {
        val cameraManager = AppContextHolder.getAppContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager

        // Probes camera ids 0..9 and keeps the back-facing ones
        disposable = Observable.fromIterable((0 .. 9).map { "$it" })
            .subscribeOn(Schedulers.io())
            .filter { id ->
                isBackFacingCamera(cameraManager, id)
            }
            .timeout(2, TimeUnit.SECONDS)
            .onErrorReturn {
                ""
            }
            .filter { id ->
                isNonBlankId(id)
            }
            .toList()
            .map { ids ->
                passThroughList(ids)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(1)
            }
            .doOnSuccess { ids ->
                cameraIds.value = ids.distinct().asReversed()
            }
            .doOnSuccess {
                setDone(1)
            }
            .doFinally {
                // This runs on both success and disposal, so the status always ends idle.
                setIdle()
            }
            .subscribe()
    }

    companion object {

        private fun passThroughList(it: List<String>): List<String> {
            return it
        }

        private fun isBackFacingCamera(cameraManager: CameraManager, id: String): Boolean {
            logVerbose(TAG, "id -- $id")
            // Any exception, such as an id the device doesn't have, counts as not back-facing
            // instead of failing the whole scan.
            return try {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                facing != null && facing == CameraCharacteristics.LENS_FACING_BACK
            } catch (e: Exception) {
                false
            }
        }

        private fun isNonBlankId(it: String): Boolean {
            return it.isNotBlank()
        }

        private const val TAG = "WideCameraSelectorViewM"
    }

    /**
     * The fields are var so that the view model can change them on the object already held by the
     * LiveData.
     */
    data class WideCameraSelectorStateModel(var enabled: Boolean, var cameraIdx: Int)
}
