/*
 * Gson-mapped parking coupon whose hand-written equals and hashCode cover the six descriptive
 * fields but leave out state. As a result, the same coupon seen in different states compares equal
 * and hashes alike.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName

data class ParkingCouponResp(
    @SerializedName("couponCode")
    val code: String,
    @SerializedName("couponName")
    val name: String,
    @SerializedName("couponValue")
    val value: String,
    @SerializedName("couponType")
    val type: Int,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String,
    // 1：已领取，待使用， 2：使用中，3：已过期, 0:已使用(可忽略)
    @SerializedName("state")
    val state: Int
) {
    companion object {
        /**
         * TYPE_DAY is the only type constant; other type values have no name here.
         */
        const val TYPE_DAY = 1
        const val STATE_USED = 0 // 已使用
        const val STATE_UNUSED = 1 // 未使用
        /**
         * STATE_USING and STATE_EXPIRED match the codes 2 and 3 listed on the state field.
         */
        const val STATE_USING = 2
        const val STATE_EXPIRED = 3
    }

    // state is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ParkingCouponResp
        if (code != other.code) return false
        if (name != other.name) return false
        if (value != other.value) return false
        if (type != other.type) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        // type is an Int, so it is folded in directly; hashCode uses exactly the fields that
        // equals compares, so equal coupons hash alike.
        result = 31 * result + type
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }
}
