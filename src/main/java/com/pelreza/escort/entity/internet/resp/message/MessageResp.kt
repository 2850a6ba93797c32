/*
 * Models received messages as a sealed hierarchy of four kinds whose fields Gson fills by the
 * names in @SerializedName. The base class holds the id and a mutable read state shared by every
 * kind. Each subclass adds its own payload and implements clone by writing itself to JSON and
 * parsing that text back into its own concrete class, which yields a separate object.
 */
package com.pelreza.escort.entity.internet.resp.message

import com.google.gson.annotations.SerializedName
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import app.track.GsonUtil
import java.io.Serializable

sealed class MessageResp : Serializable {
    @SerializedName("id") val id: String = ""
    /**
     * Only 0 counts as unread through isUnread; any other value, including the default 1, reads as
     * read.
     */
    @SerializedName("readState") var readState: Int = 1

    val isUnread: Boolean
        get() = readState == 0

    /**
     * Each subclass returns a new instance of its own type, so the result can be cast back to the
     * caller's subclass.
     */
    abstract fun clone(): MessageResp

    data class ServiceMsgResp(
            @SerializedName("msgType") val msgType: Int,
            @SerializedName("title") val title: String,
            @SerializedName("content") val content: String,
            @SerializedName("releaseTime") val releaseTime: Long,
            @SerializedName("jumpUrlType") val jumpUrlType: Int,
            @SerializedName("jumpUrl") val jumpUrl: String?
    ) : MessageResp() {
        /**
         * The JSON round trip also carries id and readState, which data-class copy() would drop
         * because they are not constructor parameters; for the same reason, equals and hashCode
         * ignore them.
         */
        override fun clone(): MessageResp = GsonUtil.getGson().fromJson(GsonUtil.toJson(this), ServiceMsgResp::class.java)
    }

    data class SystemMsgResp(
            @SerializedName("msgType") val msgType: Int,
            @SerializedName("title") val title: String,
            @SerializedName("content") val content: String,
            @SerializedName("releaseTime") val releaseTime: Long,
            @SerializedName("jumpUrlType") val jumpUrlType: Int,
            @SerializedName("jumpUrl") val jumpUrl: String?
    ) : MessageResp() {
        override fun clone(): MessageResp = GsonUtil.getGson().fromJson(GsonUtil.toJson(this), SystemMsgResp::class.java)
    }

    data class FeedbackMsgResp(
            @SerializedName("msgType") val msgType: Int,
            @SerializedName("releaseTime") val releaseTime: Long,
            @SerializedName("feedback") val feedback: String,
            @SerializedName("replyResult") val replyResult: String
    ) : MessageResp() {
        override fun clone(): MessageResp = GsonUtil.getGson().fromJson(GsonUtil.toJson(this), FeedbackMsgResp::class.java)
    }

    data class CommunityMsgResp(
            @SerializedName("msgType") val msgType: Int,
            @SerializedName("jumpType") val jumpType: String,
            @SerializedName("content") val content: ContentResp,
            @SerializedName("summary") val summary: String,
            @SerializedName("releaseTime") val releaseTime: Long,
            @SerializedName("releaseUser") val author: AuthorEntity
    ) : MessageResp() {
        /**
         * Implements Serializable because it is held as a field of a Serializable message.
         */
        data class ContentResp(
                @SerializedName("postId") val postId: String,
                @SerializedName("replyId") val replyId: String?,
                @SerializedName("content") val content: String?,
                @SerializedName("img") val img: String?
        ) : Serializable

        override fun clone(): MessageResp = GsonUtil.getGson().fromJson(GsonUtil.toJson(this), CommunityMsgResp::class.java)

        companion object {
            const val TYPE_SET_LIKE = 1
            const val TYPE_MAKE_COMMENT = 2
        }
    }
}
