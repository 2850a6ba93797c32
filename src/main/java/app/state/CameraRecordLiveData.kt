/*
 * Holds one mutable CameraRecordStatus describing recording state, location address, lock flag and
 * output file. Most updaters mutate the current instance in place and re-set it, so observers
 * receive the same object each time; only resetStatus swaps in a fresh one. Direct setValue calls
 * need the main thread, while postStatus chooses setValue or postValue by thread.
 */
package app.state

import android.os.Looper
import androidx.lifecycle.LiveData
import com.pelreza.escort.entity.local.CameraRecordStatus

/**
 * 录制模块的 [LiveData]，用于存储所有录制相关的状态信息
 */
public object CameraRecordLiveData : LiveData<CameraRecordStatus>() {

    init {
        // Seeds a default status so the non-null getValue override has a value to return.
        postStatus(CameraRecordStatus())
    }

    public override fun getValue(): CameraRecordStatus {
        return super.getValue()!!
    }

    /**
     * 是否正在处理录制结果过程中
     */
    fun isProcessing(): Boolean {
        return (CameraRecordStatus.CameraStatus.STATUS_PROCESSING == (value?.status))
    }

    /**
     * 是否正在录制或者处理录制结果过程中
     */
    public fun isRecordingOrProcessing(): Boolean {
        return CameraRecordStatus.CameraStatus.STATUS_RECORDING == value?.status || isProcessing()
    }

    /**
     * 设置当前状态
     * @param status 录制状态
     */
    public fun setRecordStatus(status: CameraRecordStatus.CameraStatus) {
        // A null value is replaced by a fresh default before the new state is applied.
        val status1 = value ?: CameraRecordStatus()
        status1.status = status
        setValue(status1)
    }

    fun setRecordLocked(locked: Boolean) {
        val status = value
        status?.locked = locked
        setValue(status)
    }

    public fun postStatus(status: CameraRecordStatus) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            setValue(status)
        } else {
            postValue(status)
        }
    }

    /**
     * 重置状态
     */
    public fun resetStatus() {
        val status = CameraRecordStatus()
        status.apply {
            progress = 0L
            totalDuration = 1L
            recordStartTime = 0L
            recordFilePath = ""
            this.status = CameraRecordStatus.CameraStatus.STATUS_IDLE
            locationAddress = "未知"
            locked = false
        }
        postStatus(status)
    }

    /**
     * 更新地址信息
     */
    public fun updateLocationAddress(address: String) {
        // The placeholder "未知" and an unchanged address are ignored, so observers are not notified
        // needlessly and a known address is not overwritten by the placeholder.
        if (address != "未知" && address != (value.locationAddress)) {
            val status = value
            status.locationAddress = address
            setValue(status)
        }
    }

    /**
     * 开始录制
     */
    public fun startRecording() {
        val status1 = getValue()
        status1.apply {
            // The start time is wall-clock milliseconds, and progress restarts at zero for the new
            // recording.
            recordStartTime = System.currentTimeMillis()
            status = CameraRecordStatus.CameraStatus.STATUS_RECORDING
            progress = 0L
        }
        setValue(status1)
    }

    /**
     * 更新录制文件相关信息
     */
    public fun updateRecordFile(path: String, videoDuration: Long) {
        val status = getValue()
        status.apply {
            recordFilePath = path
            totalDuration = videoDuration
        }
        setValue(status)
    }

}
