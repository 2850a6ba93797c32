/*
 * Holds one points-mall order parsed by Gson, with the order state kept as a string code from the
 * companion constants. State can change after parsing, either in place through cancelOrder or in a
 * copy built by the secondary constructor, which can force the cancelled code. isShowEmsInfo and
 * isShowBtn derive display flags from the tracking number. equals and hashCode are hand-written
 * over all fifteen fields, including the mutable state, so a cancelled order stops being equal to
 * its original.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName
import com.pelreza.escort.entity.internet.resp.ImageEntity

data class MallOrderResp(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("operationRemark")
    val operationRemark: String,
    @SerializedName("postage")
    val postage: Double,
    @SerializedName("receiver")
    val receiverName: String,
    @SerializedName("receiverPhone")
    val receiverPhone: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("spuId")
    val spuId: String,
    @SerializedName("spuNum")
    val spuNum: Int,
    @SerializedName("state")
    var state: String,
    @SerializedName("trackingNum")
    val emsNo: String?,
    @SerializedName("userAddress")
    val receiverAddress: String,
    @SerializedName("spuName")
    val productName: String,
    @SerializedName("spuMajorImagesObj")
    val productMajorList: List<ImageEntity>?,
    @SerializedName("spuPointsPrice")
    val productPrice: Long
) {
    companion object {
        const val STATE_DELIVERING = "0"
        const val STATE_DELIVERED = "1"
        const val STATE_DELETED = "-1"
        /**
         * This is the code that cancelOrder writes, and that the copy constructor writes when
         * canceled is true.
         */
        const val STATE_CANCELED = "-2"
    }

    // orderState: 0：配送中 1:已签收  -1：删除  -2：自己添加
    constructor(data: MallOrderResp, canceled: Boolean) : this(
        data.orderId,
        data.createTime,
        data.operationRemark,
        data.postage,
        data.receiverName,
        data.receiverPhone,
        data.remark,
        data.spuId,
        data.spuNum,
        if (canceled) {
            // canceled = true overrides any source state, so an order in "1" comes out as "-2".
            STATE_CANCELED
        } else {
            // Otherwise state is copied as is, so the new object equals the source.
            data.state
        },
        data.emsNo,
        data.receiverAddress,
        data.productName,
        data.productMajorList,
        data.productPrice
    )

    /**
     * Because state takes part in equals and hashCode, an order used as a hash set element or map
     * key will not be found again after this call.
     */
    fun cancelOrder() {
        this.state = STATE_CANCELED
    }

    fun isShowEmsInfo(): Boolean {
        // Returns false for a null, empty or whitespace-only tracking number such as "  ".
        return !emsNo.isNullOrBlank()
    }

    fun isShowBtn(): Boolean {
        // True only when tracking info is shown and the tracking text does not contain the fixed
        // waiting-for-pickup phrase.
        return isShowEmsInfo() && !(emsNo
            ?: "").contains("等待包裹揽收中")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MallOrderResp
        if (orderId != other.orderId) return false
        if (createTime != other.createTime) return false
        if (operationRemark != other.operationRemark) return false
        if (postage != other.postage) return false
        if (receiverName != other.receiverName) return false
        if (receiverPhone != other.receiverPhone) return false
        if (remark != other.remark) return false
        if (spuId != other.spuId) return false
        if (spuNum != other.spuNum) return false
        if (state != other.state) return false
        if (emsNo != other.emsNo) return false
        if (receiverAddress != other.receiverAddress) return false
        if (productName != other.productName) return false
        // List equality goes element by element, so it depends on ImageEntity's own equals.
        if (productMajorList != other.productMajorList) return false
        return productPrice == other.productPrice
    }

    /**
     * Folds the same fields that equals checks, each step multiplying by 31, so equal orders hash
     * alike; a null emsNo or image list adds 0.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + operationRemark.hashCode()
        result = 31 * result + postage.hashCode()
        result = 31 * result + receiverName.hashCode()
        result = 31 * result + receiverPhone.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + spuId.hashCode()
        result = 31 * result + spuNum
        result = 31 * result + state.hashCode()
        result = 31 * result + (emsNo?.hashCode() ?: 0)
        result = 31 * result + receiverAddress.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + (productMajorList?.hashCode() ?: 0)
        result = 31 * result + productPrice.hashCode()
        return result
    }
}
