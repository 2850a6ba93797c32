/*
 * Pairs a post id with its list of root comments for that post; unlike the other entities in this
 * package, it is not Serializable.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

/**
 * 获取帖子评论数据的返回参数
 */
data class PostsCommentInfoResp(
    @SerializedName("postId")
    val postId: String,
    @SerializedName("children")
    val children: List<RootCommentResp>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostsCommentInfoResp) return false

        if (postId != other.postId) return false
        // List equality compares size and each element in order through that element's equals.
        if (children != other.children) return false

        return true
    }

    override fun hashCode(): Int {
        var result = postId.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }
}
