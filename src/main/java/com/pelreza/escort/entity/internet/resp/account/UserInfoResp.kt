/*
 * Holds a mutable user profile read from JSON, where "scenes" becomes useScene and avatar,
 * birthday and city code may be null.
 */
package com.pelreza.escort.entity.internet.resp.account

import com.google.gson.annotations.SerializedName

data class UserInfoResp(
    @SerializedName("avatarUrl") var avatarUrl: String?,
    @SerializedName("birthday") var birthday: String?,
    @SerializedName("cityCode") var cityCode: String?,
    @SerializedName("nickname") var nickname: String,
    @SerializedName("phone") var phone: String,
    @SerializedName("sex") var sex: String,
    @SerializedName("state") var state: Int,
    @SerializedName("userId") var userId: String,
    @SerializedName("scenes") var useScene: Int
) {
    /**
     * 精简 userId 到后六位
     * */
    fun getSimplifyUserId(): String {
        // IDs of six characters or fewer come back whole.
        return if (userId.length <= 6) {
            userId
        } else {
            // For "12345678", length 8 gives substring(2), returning "345678".
            userId.substring(userId.length - 6)
        }
    }
}
