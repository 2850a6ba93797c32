/*
 * Gson-mapped summary of a mall product that keeps four fields and, unlike the detail response, is
 * not Serializable.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName

data class BrivoTiaProductListResp(
    @SerializedName("productId")
    val id: Int,
    @SerializedName("productImgUrl")
    val image: String?,
    @SerializedName("productName")
    val name: String?,
    @SerializedName("needPoint")
    val price: Int,
)
