package event

import android.hardware.camera2.CaptureFailure

/**
 * 对焦请求的拍摄失败
 */
class CaptureFailedEvent(val failure: CaptureFailure)
