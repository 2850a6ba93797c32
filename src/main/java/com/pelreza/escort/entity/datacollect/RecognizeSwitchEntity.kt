/*
 * Gson-mapped recognition switch settings, with one entry per algorithm type. The switch counts as
 * on only when status is 1. An entry is valid when type.parse() returns non-null.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName
import util.parse

data class RecognizeSwitchEntity(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("status") val status: Int, // 1: 开启
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("recognizeInterval") val recognizeInterval: Int, // 识别间隔
    @SerializedName("abSetting") val abSetting: List<RecognizeSettingEntity>,
) {
  //是否过期
  fun isExpire(): Boolean {
    // Compared with epoch milliseconds, so expireTime must use that unit; a time equal to
    // expireTime already counts as expired.
    return System.currentTimeMillis() >= expireTime
  }

  fun isOpen(): Boolean = status == 1

  data class RecognizeSettingEntity(
      @SerializedName("type") val type: String, // 对应的算法
      @SerializedName("threshold") val threshold: Float,
  ) {
    fun isValid(): Boolean {
      return type.parse() != null
    }

    fun getTypeInt(): Int {
      // String.toInt throws NumberFormatException when type is not a decimal integer.
      return type.toInt()
    }

  }

}
