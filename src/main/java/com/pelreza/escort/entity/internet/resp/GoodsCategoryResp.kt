/*
 * Holds a category id and name, mapped from the classificationId and classificationName keys.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoodsCategoryResp(
    @SerializedName("classificationId")
    val id: Int,
    @SerializedName("classificationName")
    val name: String
) : Serializable
