package event

/**
 * 对焦请求的拍摄已完成
 */
object CameraEvent
