/*
 * Holds power status and startup type as one immutable Data snapshot. Each setter copies the
 * snapshot with one field changed under the object lock and posts it; currentStatus is readable at
 * once, while observers get the value later on the main thread.
 */
package app.state

import androidx.lifecycle.LiveData
import ext.logVerbose
import java.io.Serializable

object PowerStatusLiveData : LiveData<PowerStatusLiveData.Data>() {

    public var currentStatus: Data = Data()

    override fun postValue(value: Data?) {
        super.postValue(value)
        logVerbose("PowerStatusLiveData", "update status: $value")
    }

    /**
     * 设置电池状态
     */
    @Synchronized
    public fun setPowerStatus(state: String) {
        currentStatus = currentStatus.copy(powerStatus = state)
        postValue(currentStatus)
    }

    /**
     * 设置启动方式
     */
    @Synchronized
    public fun setStartupType(type: String) {
        currentStatus = currentStatus.copy(startupType = type)
        postValue(currentStatus)
    }

    /**
     * @param powerStatus 电池状态
     * @param startupType 开机方式
     */
    public data class Data(
        val powerStatus: String? = null,
        val startupType: String? = null
    ) : Serializable

}
