/*
 * Gson request to exchange a physical product spec, carrying the receiver's name, phone, region
 * and address.
 */
package com.pelreza.escort.entity.internet.req.mall

import com.google.gson.annotations.SerializedName

data class BrivoTiaExchangePhysicalReq(
    @SerializedName("specId") val specId: Int,
    @SerializedName("productId") val productId: Int,

    @SerializedName("receiver") val receiver: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("region") val region: String,
    @SerializedName("address") val address: String
)
