/*
 * Gson-mapped record of one points change, with the JSON key points read into creditCount.
 */
package com.pelreza.escort.entity.internet.resp.credit

import com.google.gson.annotations.SerializedName

/**
 * state is private, yet it still takes part in the equals, hashCode and toString that the data
 * class generates.
 */
data class CreditHistoryResp(
    @SerializedName("description")
    val desc: String,
    @SerializedName("points")
    val creditCount: Long,
    @SerializedName("state")
    private val state: Int,
    @SerializedName("updateTime")
    val updateTime: Long,
    @SerializedName("userId")
    val userId: Long
)
