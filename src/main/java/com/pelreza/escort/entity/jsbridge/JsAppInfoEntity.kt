/*
 * Bundles device and app details under fixed Gson field names for the JavaScript side. The OS
 * level and the lowercased manufacturer default to values from Build.
 */
package com.pelreza.escort.entity.jsbridge

import android.content.Context
import android.os.Build
import com.google.gson.annotations.SerializedName
import app.util.DeviceInfo
import app.state.StringLiveData

data class JsAppInfoEntity(

    @SerializedName("osVer")
    val osVer: Int = Build.VERSION.SDK_INT, // 当前Android设备的版本。

    @SerializedName("manufacturer")
    val manufacturer: String = Build.MANUFACTURER.toLowerCase(), // 设备的生产厂商。

    @SerializedName("versionName")
    val versionName: String,

    @SerializedName("versionCode")
    val versionCode: String,

    @SerializedName("deviceId")
    val deviceId: String
) {
    /**
     * Reads the version name and code from DeviceInfo for the given context, and reads deviceId
     * from StringLiveData.text at construction time.
     */
    constructor(context: Context) : this(
        versionName = DeviceInfo.getAppVersionName(context),
        versionCode = DeviceInfo.getAppVersionCode(context),
        deviceId = StringLiveData.text
    )
}
