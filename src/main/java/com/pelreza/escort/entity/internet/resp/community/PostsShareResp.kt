/*
 * Maps a post's share payload from JSON through Gson; the four public getters return the raw
 * fields, or an empty string when a field is absent.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

data class PostsShareResp(
    @SerializedName("contentDigest")
    private val _content: String?,
    @SerializedName("image")
    private val _image: String?,
    @SerializedName("link")
    private val _link: String?,
    @SerializedName("title")
    private val _title: String?,
) {
    /**
     * Backed by the contentDigest key, not a content key.
     */
    val content: String
        get() = _content ?: ""

    val image: String
        get() = _image ?: ""

    val link: String
        get() = _link ?: ""

    val title: String
        get() = _title ?: ""
}
