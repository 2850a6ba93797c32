/*
 * Holds one credit history entry parsed by Gson. The sign of points separates gained credit from
 * spent credit.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

data class CreditListItem(
    @SerializedName("description")
    val desc: String,
    @SerializedName("points")
    val creditCount: Long,
    @SerializedName("state")
    private val state: Int,
    @SerializedName("updateTime")
    val updateTime: Long,
    @SerializedName("userId")
    val userId: Long,
) {
    /**
     * Zero counts as gained: 5 and 0 return true, while -3 returns false.
     */
    fun isGet(): Boolean = creditCount >= 0
}
