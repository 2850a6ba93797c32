package com.pelreza.escort.entity.internet.resp.privacy

import com.google.gson.annotations.SerializedName

/**
 * 当前隐私政策版本；id 变化时首页重新请求同意
 */
data class PrivacyInfoResp(
    @SerializedName("id")
    val id: Int
)
