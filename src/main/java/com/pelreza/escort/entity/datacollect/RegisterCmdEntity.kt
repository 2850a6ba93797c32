/*
 * Gson body that registers a device for data collection. dataType is sent under the JSON key
 * wholeData as DATA_TYPE_FULL (1) or DATA_TYPE_DYNAMIC (2).
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

data class RegisterCmdEntity(
    @SerializedName("deviceId")
    val deviceId: String,
    //1：全量  2：动态
    @SerializedName("wholeData")
    val dataType: Int
) {

    companion object {
        const val DATA_TYPE_FULL = 1
        const val DATA_TYPE_DYNAMIC = 2
    }
}
