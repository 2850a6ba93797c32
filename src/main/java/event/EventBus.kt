package event

import app.camera3.FocusState
import app.camera3.ManualFocusLiveData

/**
 * 相机事件总线：把拍摄回调中的对焦事件转为 [ManualFocusLiveData] 的对焦状态
 */
object EventBus {

    /**
     * A finished capture means idle, a failed one failed, an applied focus focused (with its data
     * for manual focus). Other events are ignored.
     */
    fun post(event: Any) {
        when (event) {
            is CameraEvent -> ManualFocusLiveData.dispatchState(FocusState.Idle)
            is CaptureFailedEvent -> ManualFocusLiveData.dispatchState(FocusState.Failed(event.failure))
            is FocusAppliedEvent -> ManualFocusLiveData.dispatchState(FocusState.Focused(event.data))
        }
    }
}
