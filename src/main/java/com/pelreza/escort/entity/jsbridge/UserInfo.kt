/*
 * Carries user profile fields as non-null strings under fixed JSON names for Gson, with a
 * secondary constructor that builds one from a stored AccountEntity.
 */
package com.pelreza.escort.entity.jsbridge

import com.google.gson.annotations.SerializedName
import com.pelreza.escort.entity.local.AccountEntity

data class UserInfo(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String,
    @SerializedName("sex")
    val sex: String,
    @SerializedName("cityInfo")
    val cityInfo: String,
    @SerializedName("birthday")
    val birthday: String
) {
    /**
     * Null account fields become empty strings, and cityInfo is filled from the account's
     * cityCode.
     */
    constructor(account: AccountEntity) : this(
        account.userId,
        account.phone ?: "",
        account.nickname ?: "",
        account.avatarUrl ?: "",
        account.sex ?: "",
        account.cityCode ?: "",
        account.birthday ?: ""
    )
}
