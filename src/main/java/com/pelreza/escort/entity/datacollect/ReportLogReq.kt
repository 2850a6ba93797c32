/*
 * Gson body that reports a log URL. feedbackId is sent under the key opinionId and defaults to
 * null.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

data class ReportLogReq(
    //日志地址
    @SerializedName("logUrl")
    val logUrl: String,
    //反馈id (可选)
    @SerializedName("opinionId")
    val feedbackId: String? = null
)
