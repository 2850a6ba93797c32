/*
 * Gson-mapped response holding one mall product's detail, with images given both as lists and as
 * single strings, plus a nullable list of spec entries. It implements Serializable, and so do its
 * spec entries, so the whole object can go through Java serialization.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Some property names differ from their JSON keys; for example, price is read from the integer
 * "needPoint", while originalPrice is a Double.
 */
data class BrivoTiaProductDetailResp(
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("typeId")
    val typeId: Int,
    @SerializedName("mainImgList")
    val bannerImages: List<String>?,
    @SerializedName("mainImgString")
    val mainImage: String?,
    @SerializedName("needPoint")
    val price: Int,
    @SerializedName("originalPrice")
    val originalPrice: Double,
    @SerializedName("detailImgList")
    val detailImages: List<String>?,
    @SerializedName("detailImgsString")
    val detailImage: String?,
    @SerializedName("orderCount")
    val orderCount: Int,
    @SerializedName("limitPurchase")
    val limitPurchase: Int,
    @SerializedName("limitPurchaseCount")
    val limitPurchaseCount: Int,
    @SerializedName("specList")
    val specList: List<BrivoTiaProductSpecResp>?,
) : Serializable
