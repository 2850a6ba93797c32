/*
 * Holds a third-party user profile read by Gson; the JSON key gender maps to sex, and fields
 * default to empty or zero.
 */
package com.pelreza.escort.entity.internet.resp.third

import com.google.gson.annotations.SerializedName

data class WbUserInfoResp (
    @SerializedName("name")
    var name: String = "",
    @SerializedName("avatar_hd")
    var avatar_hd: String = "",
    @SerializedName("gender")
    var sex: String = "",
    @SerializedName("subscribe_time")
    var subscribe_time: Long = 0
)
