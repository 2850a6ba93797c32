package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 意见反馈
 */
data class NotificationFeedbackEntity(
    @SerializedName("id") val id: String,
    @SerializedName("msgType") val msgType: Int,
    @SerializedName("releaseTime") val releaseTime: Long,
    @SerializedName("readState") val readState: Int,
    @SerializedName("feedback") val feedback: String,
    @SerializedName("replyResult") val replyResult: String
) : Serializable {
    /**
     * 消息是否未读
     */
    val isUnread: Boolean
        get() = readState == 0
}
