/*
 * Gson request body holding a list of network states, each with a time; deviceId defaults to
 * StringLiveData.text, read again for every new instance.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName
import app.state.StringLiveData

data class NetStateReq(
  @SerializedName("data")
  val data: List<NetStateItem>,
  @SerializedName("deviceId") val deviceId: String = StringLiveData.text,
) {

  data class NetStateItem(
    @SerializedName("state") val state: String,
    @SerializedName("time") val time: Long,
  )
}
