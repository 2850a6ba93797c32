package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

/**
 * 动态注册包：只带会变化的数据，字段与 [FullRegisterData] 中同名的相同
 */
data class DynamicRegisterData(
    /**
     * 未使用的存储空间
     */
    @SerializedName("freeSpace")
    var freeSpace: Long,

    @SerializedName("videoTime")
    var videoTime: Long,

    @SerializedName("recSdkVersion")
    var recSdkVersion: String?,
)
