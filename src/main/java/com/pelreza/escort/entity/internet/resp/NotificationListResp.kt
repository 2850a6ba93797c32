/*
 * Wraps one list response: a totalSize count and the items of type T under "data".
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

data class NotificationListResp<T>(
    @SerializedName("totalSize") val totalSize: Long,
    @SerializedName("data") val dataList: List<T>
)
