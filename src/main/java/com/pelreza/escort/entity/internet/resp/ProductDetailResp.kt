/*
 * Gson fills this product detail, and its Serializable marker lets it be passed as a Java
 * serialized object. That serialization also requires ImageEntity to be Serializable.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductDetailResp(
        @SerializedName("inventory") val inventory: Long,//剩余库存
        @SerializedName("majorImagesObj") val majorImages: List<ImageEntity>,
        @SerializedName("imagesObj") val detailImages: List<ImageEntity>,
        @SerializedName("originalPrice") val origPrice: Double,
        @SerializedName("pointsPrice") val price: Long,
        @SerializedName("spuId") val id: String,
        @SerializedName("spuName") val name: String,
) : Serializable {
    /**
     * This returns a new list of each major image's imgUrl in the original order; no images gives
     * an empty list.
     */
    fun majImgStrList(): List<String> = majorImages.map { it.imgUrl }.toList()
}
