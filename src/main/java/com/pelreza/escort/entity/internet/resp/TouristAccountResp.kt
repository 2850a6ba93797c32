/*
 * Holds the access token, refresh token and tourist id of a tourist account.
 */
package com.pelreza.escort.entity.internet.resp

data class TouristAccountResp(
    val accessToken: String,
    val refreshToken: String,
    val touristId: String
)
