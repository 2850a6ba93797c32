/*
 * Holds one community user as Gson maps it from JSON, with two derived views: a follow flag and a
 * phone that is never null. Equality and hashing skip follow and the raw phone, so changing the
 * mutable follow value keeps the object's identity and hash stable.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** 社区用户数据实体类 */
data class AuthorEntity(

    @SerializedName("avatarUrl")
    val avatarUrl: String?,
    @SerializedName("follow")
    var follow: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("phone")
    val privatePhone: String?,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userType")
    val userType: Int,
    @SerializedName("officialAuthorTag")
    val officialAuthorSignPath: String?
) : Serializable {

    /**
     * Only the exact value 1 counts as following; 0 or any other code reads as false.
     */
    val isFollow: Boolean
        get() = follow == 1

    /**
     * A phone absent from the JSON (null) becomes an empty string.
     */
    val phone: String
        get() = privatePhone ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AuthorEntity

        if (avatarUrl != other.avatarUrl) return false
        if (nickname != other.nickname) return false
        if (userId != other.userId) return false
        if (userType != other.userType) return false
        if (officialAuthorSignPath != other.officialAuthorSignPath) return false

        return true
    }

    /**
     * Mixes the same five fields that equals compares; a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = avatarUrl?.hashCode() ?: 0
        result = 31 * result + nickname.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + userType
        result = 31 * result + (officialAuthorSignPath?.hashCode() ?: 0)
        return result
    }
}
