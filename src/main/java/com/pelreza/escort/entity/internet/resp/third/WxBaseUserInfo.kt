/*
 * Holds a third-party user's basic profile read by Gson; absent keys leave empty strings, and sex
 * is kept as its raw integer code, defaulting to 0.
 */
package com.pelreza.escort.entity.internet.resp.third

import com.google.gson.annotations.SerializedName

data class WxBaseUserInfo(
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("sex")
    var sex: Int = 0,
    @SerializedName("headimgurl")
    var headimgurl: String = "",
    @SerializedName("unionid")
    var unionid: String = "",
    @SerializedName("openid")
    var openid: String = "",
    @SerializedName("city")
    var city: String = "",
    @SerializedName("province")
    var province: String = "",
    @SerializedName("country")
    var country: String = ""
)
