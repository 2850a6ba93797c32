/*
 * Maps the inviter's profile from JSON; avatarUrl, userId and nickname map onto avatar, userId and
 * username.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

data class InviterInfoResp(
    @SerializedName("avatarUrl") val avatar: String?,
    @SerializedName("userId") val userId: String,
    @SerializedName("nickname") val username: String,
) {
    companion object {
        val UNBOUND = InviterInfoResp("", "", "")
    }
}
