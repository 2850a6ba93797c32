/*
 * Gson request to exchange a product spec for a card, sent with the account to recharge.
 */
package com.pelreza.escort.entity.internet.req.mall

import com.google.gson.annotations.SerializedName

data class BrivoTiaExchangeCardReq(
    @SerializedName("productId") val productId: Int,
    @SerializedName("specId") val specId: Int,
    @SerializedName("rechargeAccount") val rechargeAccount: String
)
