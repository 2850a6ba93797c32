/*
 * Gson description of a video attached to a post: its duration, height and width, snapshot image
 * URL and video URL.
 */
package com.pelreza.escort.entity.internet.req.community

import com.google.gson.annotations.SerializedName

data class VideoReq(
    @SerializedName("duration") val duration: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("width") val width: Int,
    @SerializedName("snapshot") val thumbUrl: String,
    @SerializedName("videoUrl") val videoUrl: String
)
