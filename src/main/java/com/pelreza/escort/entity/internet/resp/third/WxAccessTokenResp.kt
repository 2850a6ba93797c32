/*
 * Holds a third-party login's token reply as read by Gson; each string field stays null when its
 * key is absent, while expires_in falls back to zero.
 */
package com.pelreza.escort.entity.internet.resp.third

import com.google.gson.annotations.SerializedName

data class WxAccessTokenResp(
    @SerializedName("access_token")
    val access_token: String? = null,
    @SerializedName("refresh_token")
    val refresh_token: String? = null,
    @SerializedName("unionid")
    val unionid: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("openid")
    val openid: String? = null,
    @SerializedName("expires_in")
    val expires_in: Long = 0
)
