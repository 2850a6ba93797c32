/*
 * Gson response model for one entry of the points-mall exchanged-order list. Several properties
 * differ from their JSON keys (specImg maps to productImg, payPoint to productPrice, orderStatusId
 * to statusId), so keep the SerializedName values when renaming. Per-type details arrive in the
 * nullable physicalInfo, cardInfo and redPacketInfo objects.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName

/**
 * 积分商城已兑换列表
 */
data class BrivoTiaOrderResp(
    @SerializedName("orderId")
    val orderId: Int,
    @SerializedName("orderTime")
    val orderTime: Long,
    @SerializedName("specImg")
    val productImg: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("specName")
    val productSpec: String?,
    @SerializedName("payPoint")
    val productPrice: Int,
    @SerializedName("orderStatusId")
    val statusId: Int,
    @SerializedName("orderStatus")
    val statusDesc: String?,
    @SerializedName("orderNo")
    val orderNo: String?,
    @SerializedName("typeId")
    val typeId: Int,
    @SerializedName("typeName")
    val typeName: String?,
    @SerializedName("physicalInfo")
    val physicalInfo: BrivoTiaOrderDeliveryResp?,
    @SerializedName("cardInfo")
    val cardInfo: BrivoTiaOrderCardResp?,
    @SerializedName("redPacketInfo")
    val redPacketInfo: BrivoTiaOrderRedPacketResp?
) {
    /**
     * These are the values compared against statusId. Gson does not restrict the parsed number, so
     * callers must handle codes that are not listed here.
     */
    companion object {
        const val ORDER_STATUS_PENDING_DELIVERY = 1 // 待发货
        const val ORDER_STATUS_DELIVERED = 2 // 待收货（已发货）
        const val ORDER_STATUS_RECEIVED = 3 // 已完成（已收货）
        const val ORDER_STATUS_RECHARGE_SUCCESS = 4 // 兑换成功
        const val ORDER_STATUS_RECHARGE_FAILED = 5 // 兑换失败
        const val ORDER_STATUS_RECHARGING = 6 // 兑换中
        const val ORDER_STATUS_CLOSED = 9 // 已关闭
    }
}
