/*
 * Maps one row of the message summary list: a category code, its summary text and its unread
 * count.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

/**
 * 消息列表摘要实体
 */
data class NotificationSummaryEntity(
    @SerializedName("msgType") var msgType: Int,
    @SerializedName("summary") var summary: String,
    @SerializedName("unReadNum") var unReadNum: Int
) {
    companion object {
        /**
         * These are plain vals, not const, so they cannot serve as compile-time constants.
         */
        val MSG_TYPE_SERVICE = 2       // 服务类消息
        val MSG_TYPE_SYSTEM = 1        // 系统类消息
        val MSG_TYPE_FEEDBACK = 3       // 反馈类消息
    }

    override fun hashCode(): Int = (msgType * 31 + summary.hashCode()) * 31 + unReadNum
}
