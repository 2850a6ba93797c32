/*
 * Gson request to exchange a product spec for a red packet.
 */
package com.pelreza.escort.entity.internet.req.mall

import com.google.gson.annotations.SerializedName

data class BrivoTiaExchangeRedPacketReq(
    @SerializedName("productId") val productId: Int,
    @SerializedName("specId") val specId: Int
)
