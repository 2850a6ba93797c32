/*
 * Gson fills these credit-named properties from the server's points keys through SerializedName.
 * For example, the JSON key sumPoints fills totalCreditCount.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

data class CreditInfoResp(
    @SerializedName("availablePoints") val availableCredit: Long,
    @SerializedName("todayPoints") val todayPoints: Long,
    @SerializedName("sumPoints") val totalCreditCount: Long,
    @SerializedName("usePoints") val usedCredit: Long,
    @SerializedName("userId") val userId: String
)
