/*
 * Focus outcomes dispatched from capture results: idle, focused with optional focus data, failed
 * with the camera2 failure, or reset.
 */
package app.camera3

import android.hardware.camera2.CaptureFailure
import com.pelreza.escort.entity.local.CameraSettingConfig

sealed class FocusState {
    object Idle : FocusState()
    class Focused(val data: CameraSettingConfig.CameraFocusMode.Data? = null) : FocusState()
    class Failed(val failure: CaptureFailure) : FocusState()
    object Reset : FocusState()
}
