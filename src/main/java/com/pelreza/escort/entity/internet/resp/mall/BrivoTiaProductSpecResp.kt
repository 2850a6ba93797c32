/*
 * Gson-mapped product spec carrying stock and prices. It overrides equals and hashCode by hand
 * over all six constructor fields, so the two stay consistent with each other.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BrivoTiaProductSpecResp(
    @SerializedName("specId")
    val id: Int,
    @SerializedName("specName")
    val name: String?,
    @SerializedName("imgUrl")
    val image: String?,
    @SerializedName("stock")
    val stock: Int,
    @SerializedName("needPoint")
    val price: Int,
    @SerializedName("referencePrice")
    val originalPrice: Double,
) : Serializable {

    // Numeric fields are compared first, then the nullable strings.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires the exact same runtime class, and it also rejects null, because
        // other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as BrivoTiaProductSpecResp

        if (id != other.id) return false
        if (stock != other.stock) return false
        if (price != other.price) return false
        if (originalPrice != other.originalPrice) return false
        if (name != other.name) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31, in the same order as in equals, and null
        // strings count as 0; for example, id 1 and stock 2 give 31*1+2 = 33 before price is mixed
        // in.
        var result = id
        result = 31 * result + stock
        result = 31 * result + price
        result = 31 * result + originalPrice.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }
}
