package com.pelreza.escort.entity.internet.req.account

import com.google.gson.annotations.SerializedName
import app.util.DeviceInfo
import app.context.AppContextHolder

/**
 * The ver default is read from AppContextHolder.getAppContext() each time a request is built, so that
 * context must already be set.
 */
data class SendSmsReq(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("ver")
    val ver: String = DeviceInfo.getAppVersionName(AppContextHolder.getAppContext())
) {
    /**
     * Values for type: 1 for login, 2 for password reset.
     */
    companion object {
        const val TYPE_LOGIN = 1
        const val TYPE_RESET_PWD = 2
    }
}
