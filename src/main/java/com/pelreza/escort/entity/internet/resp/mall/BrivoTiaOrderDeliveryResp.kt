/*
 * Gson response model for the shipping details of a physical points-mall order, read from
 * physicalInfo of the order list entry.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves a field null when its key is absent.
 */
data class BrivoTiaOrderDeliveryResp(
    @SerializedName("expressCompany")
    val expressCompany: String?,
    @SerializedName("expressNo")
    val expressNo: String?,
    @SerializedName("receiverName")
    val receiverName: String?,
    @SerializedName("receiverPhone")
    val receiverPhone: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("address")
    val address: String?
)
