package app.camera3

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.state.CameraConfigLiveData
import com.pelreza.escort.entity.local.CameraSettingConfig
import ext.logVerbose

/**
 * Holds the manual focus state and remembers the data of the last focus result.
 */
object ManualFocusLiveData : MutableLiveData<FocusState>() {
    private const val TAG = "CameraManualFocusLiveData"

    /**
     * This is evaluated once, when the object is created and before any state is dispatched. It
     * does not follow later values.
     */
    val wasFocusedAtInit = value is FocusState.Focused

    /**
     * data of the latest focused state
     */
    private var lastFocusData: CameraSettingConfig.CameraFocusMode.Data? = null

    /**
     * capture result use this to dispatch focus state
     * - failed
     * - focused
     * - reset: re-applies the manual focus mode
     * - idle
     */
    fun dispatchState(state: FocusState) {
        when (state) {
            is FocusState.Failed -> {
                logVerbose(
                    TAG,
                    "focus failed, reasonCode: ${state.failure.reason}"
                )
            }
            is FocusState.Focused -> {
                // Only Focused updates the remembered data. A Focused state with null data clears
                // it, so a later Reset applies nothing.
                lastFocusData = state.data
            }
            is FocusState.Reset -> {
                applyManualFocus()
            }
            is FocusState.Idle -> {
            }
        }

        // update by thread
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // Setting value directly is allowed only on the main thread. postValue delivers later,
            // and several posts before delivery collapse to the last one.
            value = state
        } else {
            postValue(state)
        }
    }

    fun applyManualFocus() {
        // Does nothing unless the current config is in manual focus mode.
        if (CameraConfigLiveData.value?.cameraFocusMode?.isManualMode() != true) {
            return
        }

        // Nothing is applied when the mode list has no MANUAL entry or no focus data has been
        // remembered.
        CameraConfigLiveData.focusModes.value
            ?.getOrNull(CameraSettingConfig.CameraFocusMode.MANUAL.index)
            ?.let { specifyMode ->
                lastFocusData?.let {
                    CameraConfigLiveData.setCameraFocusMode(
                        specifyMode.copy(data = it)
                    )
                }
            }
    }
}
