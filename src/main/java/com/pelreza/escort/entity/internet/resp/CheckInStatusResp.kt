/*
 * Holds the check-in response. The raw state stays private and is read only through hasCheckIn,
 * while dayOfCheckIn is mutable after parsing.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckInStatusResp(
    @SerializedName("checkInState")
    private val checkInStatus: Int,
    @SerializedName("continueDays")
    var dayOfCheckIn: Int,
    @SerializedName("todayPoints")
    val todayCreditCount: Int
) : Serializable {
    /**
     * Only the value 1 counts as checked in. Zero and any other value return false.
     */
    fun hasCheckIn(): Boolean {
        return checkInStatus == 1
    }
}
