/*
 * Gson request body for a new post; the private primary constructor leaves only the two public
 * constructors, which set contentType to image grid or video and fill the unused field.
 */
package com.pelreza.escort.entity.internet.req.community

import com.google.gson.annotations.SerializedName

data class NewPostsReq private constructor(
    @SerializedName("postTitle") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("contentType") val contentType: Int,
    @SerializedName("img") val img: String,
    @SerializedName("postActivityId") val tagId: String,
    @SerializedName("videoInfo") val video: VideoReq?
) {
    companion object {
        const val TYPE_GRID_IMG = 1
        const val TYPE_VIDEO = 2
    }

    /**
     * Image post: the image list is joined with commas, so [a, b] becomes "a,b" and an empty list
     * gives "", and no video is sent.
     */
    constructor(title: String, content: String, tagId: String, imgs: List<String>) : this(
        title,
        content,
        TYPE_GRID_IMG,
        imgs.joinToString(","),
        tagId,
        null
    )

    /**
     * Video post: img is sent as an empty string.
     */
    constructor(title: String, content: String, tagId: String, video: VideoReq) : this(
        title,
        content,
        TYPE_VIDEO,
        "",
        tagId,
        video
    )
}
