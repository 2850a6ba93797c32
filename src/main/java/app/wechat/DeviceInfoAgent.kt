package app.wechat

import app.core.AppSettings
import app.state.StringLiveData

/**
 * 设备id（设备登录接口返回）的缓存，持久化在 [AppSettings.deviceId]
 */
object DeviceInfoAgent {

    /**
     * 设备登录返回的设备id，未登录时为null；写入时同步保存，null保存为空串，并交给StringLiveData
     * （注册包、网络状态上报、build请求头和反馈日志从那里读取）
     */
    var mDeviceId: String? = null
        set(value) {
            field = value
            AppSettings.deviceId = value ?: ""
            StringLiveData.text = value ?: ""
        }

    init {
        prepareDeviceInfo()
    }

    /**
     * Reads the stored id when none is cached, so a device logged in on an earlier run keeps its
     * id; a blank stored id leaves the cache null.
     */
    fun prepareDeviceInfo() {
        if (mDeviceId.isNullOrBlank()) {
            mDeviceId = AppSettings.deviceId.takeIf { it.isNotBlank() }
        }
    }

    fun getDeviceId(): String? = mDeviceId

    fun currentDeviceId(): String? = mDeviceId
}
