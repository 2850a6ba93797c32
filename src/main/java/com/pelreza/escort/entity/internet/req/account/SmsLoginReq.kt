/*
 * SMS-code login body; Gson serializes the phone property under the JSON key "username".
 */
package com.pelreza.escort.entity.internet.req.account

import com.google.gson.annotations.SerializedName

data class SmsLoginReq(
    @SerializedName("username")
    val phone: String,
    @SerializedName("smsCode")
    val smsCode: String,
    @SerializedName("deviceId")
    val deviceId: String
)
