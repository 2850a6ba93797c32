package event

import com.pelreza.escort.entity.local.CameraSettingConfig

/**
 * 已发出对焦请求，手动对焦时[data]为对焦点及尺寸
 */
class FocusAppliedEvent(val data: CameraSettingConfig.CameraFocusMode.Data? = null)
