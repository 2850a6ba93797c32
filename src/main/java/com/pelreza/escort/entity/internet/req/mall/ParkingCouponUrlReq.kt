/*
 * Gson request with a parking coupon code and its deduction value.
 */
package com.pelreza.escort.entity.internet.req.mall

import com.google.gson.annotations.SerializedName

data class ParkingCouponUrlReq(
    @SerializedName("couponCode") val code: String,
    @SerializedName("deductionValue") val value: String
)
