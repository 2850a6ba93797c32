/*
 * Maps a user's homepage profile from JSON; follow is a var, so the follow state can change after
 * parsing, and convertToAuthor copies it into an AuthorEntity.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

data class UserHomepageInfoResp(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("avatarUrl")
    val avatar: String,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("fansCount")
    val fansCount: Int,

    @SerializedName("follow")
    var follow: Int,

    @SerializedName("followCount")
    val followCount: Int,

    @SerializedName("likedCount")
    val likedCount: Int,

    @SerializedName("postCount")
    val postCount: Int,

    @SerializedName("officialAuthorTag")
    val officialAuthorSignPath: String?,
) {
    val isFollow: Boolean
        get() = follow == 1

    fun convertToAuthor(): AuthorEntity {
        // The arguments are positional: the fourth is an empty string and the sixth is the
        // constant 1, while the others come from this profile.
        return AuthorEntity(
            avatar,
            follow,
            nickname,
            "",
            userId,
            1,
            officialAuthorSignPath
        )
    }
}
