/*
 * Gson body for updating a profile. Every String field is non-null and has no default, so each
 * update must supply all six values.
 */
package com.pelreza.escort.entity.internet.req

import com.google.gson.annotations.SerializedName

data class ChangeUserInfoReq(
    @SerializedName("userId")
    val userId: String,
    //头像路径
    @SerializedName("avatarUrl")
    val avatarUrl: String,
    //出生日期
    @SerializedName("birthday")
    val birthday: String,
    //城市
    @SerializedName("cityCode")
    val cityCode: String,
    //用户昵称
    @SerializedName("nickname")
    val nickname: String,
    //性别
    @SerializedName("sex")
    val sex: String
)
