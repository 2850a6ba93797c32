/*
 * Gson maps the JSON order detail payload onto this data class, renaming several keys such as
 * receiver, userAddress and spuName. The status property derives a typed OrderStatus from the raw
 * state string each time it is read.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, and postage is a Double while productPrice is a Long.
 */
data class OrderDetailResp(
        @SerializedName("createTime") val createTime: Long,
        @SerializedName("operationRemark") val operationRemark: String,
        @SerializedName("orderId") val orderId: String,
        @SerializedName("postage") val postage: Double,//邮费
        @SerializedName("receiver") val receiverName: String,
        @SerializedName("receiverPhone") val receiverPhone: String,
        @SerializedName("remark") val remark: String,
        @SerializedName("spuId") val spuId: String,
        @SerializedName("spuNum") val spuNum: Int,
        @SerializedName("state") val state: String,
        @SerializedName("trackingNum") val trackingNum: String,//物流单号
        @SerializedName("userAddress") val receiverAddress: String,
        @SerializedName("spuName") val productName: String,
        @SerializedName("spuMajorImagesObj") val productMajorList: List<ImageEntity>,
        @SerializedName("spuPointsPrice") val productPrice: Long,
) {

    /**
     * “-2,已取消 ;-1，已删除 ；0，待发货 ；1，已发货”
     */
    val status: OrderStatus
        get() = when (state) {
            "0" -> OrderStatus.DELIVERING
            "1" -> OrderStatus.DELIVERED
            "-2" -> OrderStatus.CANCELED
            else -> OrderStatus.DELETED
        }


    /**
     * The status getter compares the raw state string to literals and never reads these state
     * codes, so editing a code here does not change the mapping.
     */
    enum class OrderStatus(val state: String, val desc: String) {
        DELIVERING("0", "待发货"),
        DELIVERED("1", "已发货"),
        /**
         * Any state other than "0", "1" or "-2" maps to DELETED, so "-1", an unknown code or an
         * empty string all read as DELETED.
         */
        DELETED("-1", "删除"),
        CANCELED("-2", "取消订单"),
    }
}
