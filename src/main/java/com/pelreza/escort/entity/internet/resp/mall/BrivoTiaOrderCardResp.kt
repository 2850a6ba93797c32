/*
 * Gson response model for the recharge account of a card order.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName

data class BrivoTiaOrderCardResp(
    @SerializedName("rechargeAccount")
    val rechargeAccount: String?
)
