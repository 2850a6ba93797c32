/*
 * Gson request body naming a message by nullable msgId, its msgType, and the user with userType.
 */
package com.pelreza.escort.entity.internet.req

import com.google.gson.annotations.SerializedName

data class NotificationStateReq (
    @SerializedName("msgId") val msgId : Int?,
    @SerializedName("msgType") val msgType : Int,
    @SerializedName("userId") val userId : String,
    @SerializedName("userType") val userType : Int
)
