/*
 * Mutable holder for the state of one recording segment: camera phase, start time, lock flag,
 * progress, total duration, file path and address text. Callers change its fields in place, and
 * the nested enum maps each phase to an int code and a readable toString.
 */
package com.pelreza.escort.entity.local

/**
 * CameraRecordStatus
 *
 **/
class CameraRecordStatus {
    var status: CameraStatus = CameraStatus.STATUS_IDLE//录制状态
    var recordStartTime: Long = 0//录制开始时间
    var locked: Boolean = false//是否锁定本段不覆盖
    var progress: Long = 0//录制进度
    var totalDuration: Long = 0//总时间
    var recordFilePath: String? = null
    /**
     * Shown address text when no location has been resolved yet.
     */
    var locationAddress: String = "未知"
    /**
     * 摄像头状态 0：空闲 1：处理中 2：录制中
     */
    enum class CameraStatus(val status: Int) {
        STATUS_IDLE(0),
        STATUS_PROCESSING(1),
        STATUS_RECORDING(2);

        /**
         * Prints the phase name rather than the int code, for example "CameraStatus(RECORDING)"
         * for code 2.
         */
        override fun toString(): String {
            return "CameraStatus(${
                when (this) {
                    STATUS_IDLE -> {
                        "IDLE"
                    }

                    STATUS_PROCESSING -> {
                        "PROCESSING"
                    }

                    STATUS_RECORDING -> {
                        "RECORDING"
                    }

                    else -> {
                        "UNKNOWN($status)"
                    }
                }
            })"
        }
    }
}
