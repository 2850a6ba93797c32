/*
 * Profile-update body for Gson: each property maps to its same-named JSON key except useScene,
 * which is written as "scenes"; all fields are required and non-null.
 */
package com.pelreza.escort.entity.internet.req.account

import com.google.gson.annotations.SerializedName

data class UpdateUserInfoReq(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("cityCode")
    val cityCode: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("sex")
    val sex: String,
    @SerializedName("scenes")
    val useScene: Int
)
