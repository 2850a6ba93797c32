/*
 * Describes a device for registration: model, processor, storage, OS release and app version.
 * create fills these from the running device, while cpuz and iccid keep their defaults of 0 and
 * empty.
 */
package com.pelreza.escort.entity.datacollect

import android.os.Build
import android.os.Environment

import app.context.AppContextHolder
import app.util.DeviceInfo

class DeviceRegisterEntity(
    val deviceId: String = "",
    //手机型号
    val deviceModel: String = "",
    val cpu: String = "",
    val cpuz: Long = 0,
    //ROM存储空间
    val totalSpace: Long = 0,
    //ROM剩余空间
    val freeSpace: Long = 0,
    val iccid: String = "",
    val osVer: String = "",
    val ver: String = "",
) {
    companion object {
        /**
         * Both storage figures are read from the data directory, in bytes, at the moment of the
         * call.
         */
        fun create(deviceId: String): DeviceRegisterEntity {
            return DeviceRegisterEntity(
                deviceId = deviceId,
                deviceModel = DeviceInfo.model,
                cpu = DeviceInfo.processorName,
                totalSpace = Environment.getDataDirectory().totalSpace,
                freeSpace = Environment.getDataDirectory().freeSpace,
                osVer = Build.VERSION.RELEASE,
                ver = DeviceInfo.getAppVersionName(AppContextHolder.getAppContext())
            )
        }
    }
}
