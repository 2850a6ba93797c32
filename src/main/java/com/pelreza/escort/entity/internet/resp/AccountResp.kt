/*
 * Holds a user's account profile together with its access and refresh tokens.
 */
package com.pelreza.escort.entity.internet.resp

data class AccountResp(
    val accessToken: String, val avatarUrl: String, val birthday: String,
    val cityCode: String, val nickname: String, val phone: String,
    val refreshToken: String, val sex: String, val state: String,
    val userId: String
)
