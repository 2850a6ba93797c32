/*
 * Holds an account response: access and refresh tokens plus profile fields, all as non-null
 * strings.
 */
package com.pelreza.escort.entity.internet.resp.account

data class AccountResp(
    val accessToken: String,
    val avatarUrl: String,
    val birthday: String,
    val cityCode: String,
    val nickname: String,
    val phone: String,
    val refreshToken: String,
    val sex: String,
    val state: String,
    val userId: String
)
