/*
 * Gson response model for the exchange step text of a red-packet order.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName

data class BrivoTiaOrderRedPacketResp(
    @SerializedName("exchangeStep")
    val exchangeStep: String?
)
