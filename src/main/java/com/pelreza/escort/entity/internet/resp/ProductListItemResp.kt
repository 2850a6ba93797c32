/*
 * Gson fills this product list entry; unlike the detail response, price is an Int here.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

data class ProductListItemResp(
        @SerializedName("majorImagesObj") val majorImages: List<ImageEntity>,
        @SerializedName("pointsPrice") val price: Int,
        @SerializedName("spuId") val id: String,
        @SerializedName("spuName") val name: String
)
