/*
 * Maps a post tag from JSON, taking its id and title from the activity fields.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

data class PostsTagEntity(
    @SerializedName("activityId")
    val id: String,
    @SerializedName("activityTitle")
    val title: String,
)
