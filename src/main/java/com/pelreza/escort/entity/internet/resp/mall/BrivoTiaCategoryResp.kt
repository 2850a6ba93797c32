/*
 * Gson-mapped category with an integer id and a name that may be null.
 */
package com.pelreza.escort.entity.internet.resp.mall

import com.google.gson.annotations.SerializedName

data class BrivoTiaCategoryResp(
    @SerializedName("categoryId")
    val id: Int,
    @SerializedName("categoryName")
    val name: String?
)
