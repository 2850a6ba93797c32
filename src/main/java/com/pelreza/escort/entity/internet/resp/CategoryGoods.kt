/*
 * Holds one goods entry from a category listing, parsed with Gson, which maps server keys such as
 * spuId and pointsPrice onto shorter property names. Serializable lets instances be written with
 * Java serialization.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CategoryGoods(
    @SerializedName("majorImagesObj")
    val majorImages: List<ImageEntity>,
    @SerializedName("pointsPrice")
    val price: Int,
    @SerializedName("spuId")
    val id: String,
    @SerializedName("spuName")
    val name: String
) : Serializable {
    /**
     * Two entries are equal only when all four fields match. The image lists are compared element
     * by element through ImageEntity.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryGoods

        if (majorImages != other.majorImages) return false
        if (price != other.price) return false
        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }
}
