/*
 * Route node made of a keyword, an address and a coordinate. Equality compares all three fields,
 * while isMyLocation checks identity against the shared MY_LOCATION instance. Because of that, a
 * separately built node with the same values equals MY_LOCATION but still reports false from
 * isMyLocation.
 */
package com.pelreza.escort.entity.local

// 高德路线节点信息
data class AmapRoadInfo(
    val keyword: String,
    val address: String,
    val latlng: YRLatLng,
) {

    /** 是否为表示用户当前位置的 MY_LOCATION */
    fun isMyLocation(): Boolean = this === MY_LOCATION

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AmapRoadInfo

        if (keyword != other.keyword) return false
        if (address != other.address) return false
        if (latlng != other.latlng) return false

        return true
    }

    override fun hashCode(): Int {
        var result = keyword.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + (latlng?.hashCode() ?: 0)
        return result
    }

    companion object {
        val MY_LOCATION = AmapRoadInfo("我的位置", "", YRLatLng(0.0, 0.0))
    }
}
