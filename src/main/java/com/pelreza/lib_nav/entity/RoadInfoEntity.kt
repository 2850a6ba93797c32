/*
 * Carries a searched place, with its label, address and coordinates, between screens through a
 * Parcel. It can also be built from a map suggestion.
 */
package com.pelreza.lib_nav.entity

import android.os.Parcel
import android.os.Parcelable

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.sug.SuggestionResult

/**
 *   路径信息
 */
data class RoadInfoEntity(
    val keyWord: String,
    val address: String,
    var latLng: LatLng,
) : Parcelable {

    companion object {

        /**
         * A zero-coordinate entry, so isValid returns false for it.
         */
        @JvmStatic
        val MY_LOCATION = RoadInfoEntity("我的位置", "", LatLng(0.0, 0.0))

        @JvmField
        val CREATOR = object : Parcelable.Creator<RoadInfoEntity> {
            override fun createFromParcel(parcel: Parcel): RoadInfoEntity {
                return RoadInfoEntity(parcel)
            }

            override fun newArray(size: Int): Array<RoadInfoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them. A missing string becomes empty, while a
     * missing LatLng throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(LatLng::class.java.classLoader)!!
    )

    /**
     * When the suggestion has no address, city and district are joined as the address.
     */
    constructor(data: SuggestionResult.SuggestionInfo) : this(
        data.key,
        data.address ?: (data.city + data.district), data.pt
    )

    /**
     * Compares coordinate components with ==, so 0.0 and -0.0 match, in line with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoadInfoEntity && keyWord == other.keyWord
                && address == other.address && latLng.latitude == other.latLng.latitude
                && latLng.longitude == other.latLng.longitude
    }

    override fun hashCode(): Int {
        // Adding 0.0 folds -0.0 into 0.0, which equals treats as the same value.
        var result = keyWord.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + (latLng.latitude + 0.0).hashCode()
        result = 31 * result + (latLng.longitude + 0.0).hashCode()
        return result
    }

    /**
     * A point on either zero axis counts as invalid. For example, latitude 0.0 with longitude
     * 116.4 returns false.
     */
    fun isValid(): Boolean {
        return latLng.latitude != 0.0 && latLng.longitude != 0.0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyWord)
        parcel.writeString(address)
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
