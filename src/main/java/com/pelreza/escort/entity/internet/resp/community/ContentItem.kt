/*
 * Describes one piece of a post's content, whose type code marks it as text, image or video. Only
 * data and type decide equality and hashing, so size, duration and snapshot never affect it.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** 社区帖子内容实体类 */
data class ContentItem(
    @SerializedName("data")
    val data: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("snapshot")
    val snapshot: String,
    @SerializedName("type")
    val type: Int
) : Serializable {

    /**
     * Values expected in type; nothing here rejects other codes.
     */
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VIDEO = 3
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContentItem

        if (data != other.data) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines data and type, the same pair that equals checks.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + type
        return result
    }

}
