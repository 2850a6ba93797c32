/*
 * Joins one recognition result with the position fix it belongs to, as a record serialized by Gson
 * for upload. The internal constructor copies every position field from an
 * ElementRecognizeLocation, adds the timestamp inside the video, and asks ElementRecognizeHandler
 * for the model version at build time. It turns each element of the RecResult into an
 * ElementRecognizeDetail, keeping their order. A result with no elements gives an empty details
 * list, not null.
 */
package com.pelreza.escort.entity.datacollect

import app.datacollect.ElementRecognizeHandler

import com.google.gson.annotations.SerializedName
import com.tencent.haina.libmodelsdk.RecResult

/**
 * 影像识别数据
 */
data class ElementRecognizeResult(
    /**
     * GPS 时间
     */
    @SerializedName("gpsTime")
    val gpsTime: Long,

    /**
     * 系统时间
     */
    @SerializedName("sysTime")
    val sysTime: Long,

    /**
     * 视频内时间戳
     */
    @SerializedName("videoTime")
    val videoTime: Long,

    /**
     * 距离上次存图的时间间隔
     */
    @SerializedName("videoSaveGapTime")
    val videoSaveGapTime: Int,

    /**
     * 纬度
     */
    @SerializedName("latitude")
    val latitude: Double,

    /**
     * 经度
     */
    @SerializedName("longitude")
    val longitude: Double,

    /**
     * 海拔
     */
    @SerializedName("altitude")
    val altitude: Double,

    /**
     * 精度 (m)
     */
    @SerializedName("accuracy")
    val accuracy: Double,

    /**
     * 航向
     */
    @SerializedName("gpsBearing")
    val direction: Double,

    /**
     * 速度 (m/s)
     */
    @SerializedName("speed")
    val speed: Double,

    /**
     * 位置信息来源
     */
    @SerializedName("locationType")
    val locationType: Int = 0,

    /**
     * 算法版本
     */
    @SerializedName("recSdkVersion")
    val recSdkVersion: String,

    /**
     * 识别信息
     */
    @SerializedName("info")
    val details: List<ElementRecognizeDetail>,
) {
    /**
     * videoSaveGapTime and locationType are fixed at 0 here rather than copied from the location.
     * Each element of the result is passed, in order, to the ElementRecognizeDetail constructor:
     * for example, three elements give three details in the same order.
     */
    internal constructor(
        videoTime: Long,
        rec: RecResult,
        location: ElementRecognizeLocation,
    ) : this(
        location.gpsTime,
        location.sysTime,
        videoTime,
        0,
        location.latitude,
        location.longitude,
        location.altitude,
        location.accuracy,
        location.direction,
        location.speed,
        0,
        ElementRecognizeHandler.getModelVersion(),
        rec.elements.map(::ElementRecognizeDetail)
    )
}
