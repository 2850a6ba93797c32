/*
 * Maps a comment and its replies from JSON; children has this same type, so reply trees nest
 * recursively, and children may be null.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

data class RootCommentResp (
    @SerializedName("children")
    val children: List<RootCommentResp>?,

    @SerializedName("data")
    val data: CommentEntity,

    @SerializedName("deleted")
    val deleted: Int,

    @SerializedName("replyId")
    val replyId: String,

    @SerializedName("childReplyCount")
    val childReplyCount: Long,
)
