/*
 * Gson-mapped manual item carrying only an id and title, and Java-serializable.
 */
package com.pelreza.escort.entity.internet.resp.manual

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ManualItemResp(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String
) : Serializable
