/*
 * Gson-mapped manual category, where the Kotlin properties icon and title read the JSON keys
 * iconUrl and infoName.
 */
package com.pelreza.escort.entity.internet.resp.manual

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ManualCategoryResp(
    @SerializedName("id") val id: Int,
    @SerializedName("iconUrl") val icon: String,
    @SerializedName("infoName") val title: String
): Serializable
