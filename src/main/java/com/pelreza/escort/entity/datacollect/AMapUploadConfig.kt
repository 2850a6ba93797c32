package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

/**
 * 平台下发的高德轨迹点上传控制（命令 5203），只对 deviceId 相同的设备生效
 */
data class AMapUploadConfig(
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("canUpload")
    val canUpload: Boolean,
)
