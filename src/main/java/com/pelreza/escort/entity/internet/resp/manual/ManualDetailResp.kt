/*
 * Gson-mapped manual detail with a read count, title, content and a release time held as a Long.
 */
package com.pelreza.escort.entity.internet.resp.manual

import com.google.gson.annotations.SerializedName

data class ManualDetailResp(
    @SerializedName("id") val id: Int,
    @SerializedName("readCount") val readCount: Int,
    @SerializedName("releaseTime") val releaseTime: Long,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String
)
