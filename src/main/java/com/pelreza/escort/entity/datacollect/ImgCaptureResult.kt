/*
 * Gson-mapped result of frame extraction, holding the number of images extracted and the GPS
 * deltas of the frames that failed.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

data class ImgCaptureResult(
    @SerializedName("imgCount")
    val successCount: Int,
    /* 抽帧失败的数组，里面值是帧的时间戳 gps的delta*/
    @SerializedName("failedGpsTimeList")
    val failedDeltaList: List<Int>,/*FFMPEG抽帧失败*/
)
