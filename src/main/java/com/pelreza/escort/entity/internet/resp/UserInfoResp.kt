/*
 * User profile response that Gson maps through SerializedName keys, with a derived short form of
 * the user id.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

data class UserInfoResp(
    @SerializedName("avatarUrl") var avatarUrl: String?,
    @SerializedName("birthday") var birthday: String?,
    @SerializedName("cityCode") var cityCode: String?,
    @SerializedName("nickname") var nickname: String,
    @SerializedName("phone") var phone: String,
    @SerializedName("sex") var sex: String,
    @SerializedName("state") var state: Int,
    @SerializedName("userId") var userId: String
) {

    val simplifyUserId: String
        get() {
            val lastIndex = userId.length
            // Keeps the last six characters: userId 1234567890 gives 567890, and ids of six or
            // fewer characters are returned whole.
            return if (lastIndex <= 6) userId else userId.substring(lastIndex - 6, lastIndex)
        }

}
