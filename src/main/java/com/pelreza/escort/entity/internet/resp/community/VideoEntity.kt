/*
 * Maps a post's video from JSON as a Serializable object; formatDuration renders its duration as a
 * clock string.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VideoEntity(
    @SerializedName("id")
    val id: String,

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("width")
    val width: Int,

    @SerializedName("snapshot")
    val thumbUrl: String,

    @SerializedName("videoUrl")
    val videoUrl: String,
) : Serializable {
    fun formatDuration(): String {
        val min = duration / 60
        val sec = duration % 60
        // Pads each part below 10 with a zero, so 75 gives 01:15; minutes are not capped, so 3700
        // gives 61:40.
        return "${if (min < 10) "0$min" else min}:${if (sec < 10) "0$sec" else sec}"
    }
}
