/*
 * Maps one service notification from JSON; identity rests on id and msgType alone, and readState
 * is mutable.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationServiceEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("msgType") val msgType: Int,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("releaseTime") val releaseTime: Long,
    @SerializedName("readState") var readState: Int,
    @SerializedName("jumpUrlType") val jumpUrlType: Int,
    @SerializedName("jumpUrl") val jumpUrl: String?
) : Serializable {
    /**
     * Only id and msgType are compared, so changing readState or content keeps two entries equal.
     */
    override fun equals(other: Any?): Boolean =
        other != null &&
                other is NotificationServiceEntity
                && other.id == id && other.msgType == msgType

    /**
     * Combines the same two fields as equals, so equal entries share a hash.
     */
    override fun hashCode(): Int = id * 31 + msgType

    fun isUnread(): Boolean = readState == 0

    /**
     * A msgType of 2 matches MSG_TYPE_SERVICE in NotificationSummaryEntity.
     */
    fun isServiceMsg(): Boolean = msgType == 2
}
