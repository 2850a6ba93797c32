/*
 * Describes one recorded trip parsed by Gson: its start and end points, the GPS track and totals
 * for distance, duration and speed, plus helpers that turn these into display strings. The address
 * helpers read formatAddress from the nested TripLatLng objects, not the startAddress and
 * endAddress strings, and show 未知 when a location is missing. Equality and hashing cover every
 * constructor field except those two address strings.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName
import app.util.DateFormatType
import app.util.DateTimeUtil

data class TripHistoryResp(
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("endLocation")
    val endLocation: TripLatLng?,
    @SerializedName("startLocation")
    val startLocation: TripLatLng?,
    @SerializedName("gpsList")
    val gpsList: List<TripLatLng>?,
    @SerializedName("journeyId")
    val id: String,
    @SerializedName("speed")
    val speed: Int,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("startLocationAddress")
    val startAddress: String?,
    @SerializedName("endLocationAddress")
    val endAddress: String?,
) {
    fun formatDistance(): String {
        // Values below 0.1 show as "<0.1km"; otherwise the Double's own toString is used, so 0.05
        // gives "<0.1km", 3.25 gives "3.25km" and 12.0 gives "12.0km".
        return if (distance < 0.1) {
            "<0.1km"
        } else {
            "${distance}km"
        }
    }

    fun formatStartTime(): String {
        // Passes startTime unchanged to DateTimeUtil along with a fixed format type.
        return DateTimeUtil.formatDate(startTime, DateFormatType.YYYY_MM_DD_HH_MM_DOT)
    }

    fun formatEndAddress(): String {
        // A null endLocation gives 未知; a present one returns its formatAddress, which also reads
        // as 未知 when blank.
        return endLocation?.formatAddress ?: "未知"
    }

    fun formatStartAddress(): String {
        return startLocation?.formatAddress ?: "未知"
    }

    // equals/hashCode 不包含起止地址
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TripHistoryResp

        if (distance != other.distance) return false
        if (duration != other.duration) return false
        if (endLocation != other.endLocation) return false
        if (startLocation != other.startLocation) return false
        if (gpsList != other.gpsList) return false
        if (id != other.id) return false
        if (speed != other.speed) return false
        return startTime == other.startTime
    }

    override fun hashCode(): Int {
        // Int fields are added directly and nullable ones add 0 when null, which keeps the hash in
        // step with equals.
        var result = distance.hashCode()
        result = 31 * result + duration
        result = 31 * result + (endLocation?.hashCode() ?: 0)
        result = 31 * result + (startLocation?.hashCode() ?: 0)
        result = 31 * result + (gpsList?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + speed
        result = 31 * result + startTime.hashCode()
        return result
    }
}
