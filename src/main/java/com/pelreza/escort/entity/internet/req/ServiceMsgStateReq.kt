/*
 * Same fields and JSON keys as NotificationStateReq: nullable message id, message type, user id
 * and user type.
 */
package com.pelreza.escort.entity.internet.req

import com.google.gson.annotations.SerializedName

data class ServiceMsgStateReq (
    @SerializedName("msgId") val msgId : Int?,
    @SerializedName("msgType") val msgType : Int,
    @SerializedName("userId") val userId : String,
    @SerializedName("userType") val userType : Int
)
