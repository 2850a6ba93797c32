/*
 * Gson request body for a new comment, holding its text, the post id, and the parent and root
 * reply ids.
 */
package com.pelreza.escort.entity.internet.req.community

import com.google.gson.annotations.SerializedName

data class NewCommentsReq(
    @SerializedName("content") val content: String,
    @SerializedName("parentReplyId") val parentReplyId: String,
    @SerializedName("postId") val postId: String,
    @SerializedName("rootReplyId") val rootReplyId: String
)
