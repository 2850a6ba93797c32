/*
 * Holds a full goods record: stock, listing images and detail images, the original price as a
 * Double, the points price as a Long, and a nullable scopeUse. typeId decides whether the goods
 * are treated as a coupon.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoodsDetail(
    @SerializedName("inventory")
    val inventory: Long,
    @SerializedName("majorImagesObj")
    val majorImages: List<ImageEntity>,
    @SerializedName("imagesObj")
    val detailImages: List<ImageEntity>,
    @SerializedName("originalPrice")
    val origPrice: Double,
    @SerializedName("pointsPrice")
    val price: Long,
    @SerializedName("spuId")
    val id: String,
    @SerializedName("spuName")
    val name: String,
    @SerializedName("scopeUse")
    val scopeUse: String?,
    @SerializedName("typeId")
    val typeId: Int // 类型（2 优惠券）
) : Serializable {
    /**
     * Type 2 marks a coupon, as the typeId note says. Every other value returns false.
     */
    fun isCoupon() = typeId == 2
}
