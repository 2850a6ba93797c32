/*
 * Describes one reply under a post: its text, creation time, like state, the replying user and,
 * when it answers someone, the replied-to user. Identity rests only on replyId and rootReplyId, so
 * a copy made with changed like data still equals the original.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** 社区帖子评论实体类 */
data class CommentEntity(
    @SerializedName("content")
    val content: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("like")
    var like: Int,
    @SerializedName("likeCount")
    var likeCount: Long,
    @SerializedName("parentReplyId")
    val parentReplyId: String,
    @SerializedName("postId")
    val postId: String,
    @SerializedName("repliedAuthor")
    val repliedAuthor: AuthorEntity?,
    @SerializedName("replier")
    val replier: AuthorEntity,
    @SerializedName("replyId")
    val replyId: String,
    @SerializedName("rootReplyId")
    val rootReplyId: String
) : Serializable {

    /**
     * True only when like is exactly 1.
     */
    val isLike: Boolean
        get() = like == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentEntity

        if (replyId != other.replyId) return false
        if (rootReplyId != other.rootReplyId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = replyId.hashCode()
        result = 31 * result + rootReplyId.hashCode()
        return result
    }

    /**
     * Copies every field from data except like and likeCount; e.g. passing like = 1 and likeCount
     * = 6 yields a comment that still equals data.
     */
    constructor(data: CommentEntity, like: Int, likeCount: Long) : this(
        data.content,
        data.createTime,
        like,
        likeCount,
        data.parentReplyId,
        data.postId,
        data.repliedAuthor,
        data.replier,
        data.replyId,
        data.rootReplyId
    )
}
