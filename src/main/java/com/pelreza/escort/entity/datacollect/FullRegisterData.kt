/*
 * Carries a device's registration details as a mutable record serialized by Gson under the
 * annotated JSON keys. The internal constructor takes the values the caller collects and fills the
 * rest itself. It sets cpuz to 0 and iccid to an empty string, and derives the smartAb flag from
 * whether a recognition model version was given. Since every field is a var, callers may change
 * any of them after construction and before serialization.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

data class FullRegisterData(
    /**
     * 设备id
     */
    @SerializedName("deviceId")
    var deviceId: String,

    /**
     * 手机型号
     */
    @SerializedName("deviceModel")
    var deviceModel: String,

    /**
     * cpu信息
     */
    @SerializedName("cpu")
    var cpu: String,

    @SerializedName("cpuz")
    var cpuz: Int,

    /**
     * 手机总存储空间
     */
    @SerializedName("totalSpace")
    var totalSpace: Long,

    @SerializedName("iccid")
    var iccid: String,

    /**
     * 手机系统版本
     */
    @SerializedName("osVer")
    var osVer: String,

    /**
     * app版本编号
     */
    @SerializedName("ver")
    var ver: String,

    /**
     * 网络
     */
    @SerializedName("network")
    var network: String,

    /**
     * 未使用的存储空间
     */
    @SerializedName("freeSpace")
    var freeSpace: Long,

    /**
     * 是否支持智能识别
     *
     * 1 是， 0 否
     */
    @SerializedName("smartAb")
    var smartAb: Int,

    @SerializedName("videoTime")
    var videoTime: Long,

    /**
     * 智能识别的算法模型的版本
     */
    @SerializedName("recSdkVersion")
    var recSdkVersion: String?,

    ) {

    /**
     * Parameter order differs from the primary constructor: totalSpace comes after ver here, and
     * did becomes deviceId. If recSdkVersion is any non-null string, smartAb is 1. If it is null,
     * smartAb is 0, and recSdkVersion stays null.
     */
    internal constructor(
        did: String,
        deviceModel: String,
        cpu: String,
        osVer: String,
        ver: String,
        totalSpace: Long,
        network: String,
        freeSpace: Long,
        videoTime: Long,
        recSdkVersion: String?,
    ) : this(
        did,
        deviceModel,
        cpu,
        0,
        totalSpace,
        "",
        osVer,
        ver,
        network,
        freeSpace,
        if (recSdkVersion != null) 1 else 0,
        videoTime,
        recSdkVersion
    )
}
