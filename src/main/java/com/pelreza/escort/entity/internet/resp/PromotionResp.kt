/*
 * Holds one promotion slot parsed by Gson, with serialized names mapping the server's JSON keys
 * onto shorter property names. The nested constant objects hold the codes that the link type,
 * displayTypeId and pageId values are checked against, and trackPage turns pageId into a tracking
 * page name. Equality and hashing are written by hand over every constructor property except
 * linkType, so only toString, copy and componentN stay generated. Implementing Serializable lets
 * an instance be put into a Bundle or Intent extra, as long as ImageEntity can be serialized too.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotionResp(
    @SerializedName("bannerId") val id: String,
    @SerializedName("description") val desc: String,
    @SerializedName("endTime") val endTime: Long,
    @SerializedName("imgInfo") val img: ImageEntity,
    @SerializedName("isTiming") val isTiming: String,
    @SerializedName("link") val link: String,
    @SerializedName("linkType") private val linkType: String,
    @SerializedName("jumpType") val jumpType: String,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("state") val state: String,
    @SerializedName("stateDesc") val stateDesc: String,
    @SerializedName("displayInterval") val displayInterval: Int,
    @SerializedName("displayPeriodId") val displayPeriodId: String?,
    @SerializedName("displayTypeId") val displayTypeId: String?,
    @SerializedName("pageId") val pageId: String?,
    @SerializedName("title") val title: String?,
) : Serializable {

    /**
     * Integer codes 1 to 5 for the kind of content a promotion points to, such as a community
     * post, a mall item, an activity, official content or a custom link.
     */
    object LinkType {
        const val TYPE_COMMUNITY_POST = 1

        const val TYPE_MALL_GOODS = 2

        const val TYPE_ACTIVITY = 3

        const val TYPE_OFFICIAL_CONTENT = 4

        const val TYPE_CUSTOM_LINK = 5
    }

    // displayTypeId类型 1banner 2入口 3悬浮 4弹窗
    object DisplayType {
        const val TYPE_BANNER = "1"

        const val TYPE_ENTRANCE = "2"

        const val TYPE_FLOAT = "3"

        const val TYPE_DIALOG = "4"
    }

    /**
     * String codes for the app page that shows a promotion; trackPage maps each code to its
     * tracking name.
     */
    object PageType {
        const val TYPE_RECORD = "1"

        const val TYPE_COMMUNITY = "2"

        const val TYPE_MALL = "3"

        const val TYPE_REWARD = "4"

        const val TYPE_MINE = "5"
    }

    /**
     * Worked out again on each read: pageId "3" gives "store", while a null pageId or any code
     * outside "1" to "5" gives the empty string.
     */
    val trackPage: String get() = when(pageId) {
        PageType.TYPE_RECORD -> "camera"
        PageType.TYPE_COMMUNITY -> "carFans"
        PageType.TYPE_MALL -> "store"
        PageType.TYPE_REWARD -> "task"
        PageType.TYPE_MINE -> "mine"
        else -> ""
    }

    // equals/hashCode 不包含 linkType
    override fun equals(other: Any?): Boolean {
        // Comparing javaClass makes null and any object of another type unequal before the cast
        // below runs.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PromotionResp

        // Two promotions that differ only in linkType compare equal, so a hash set or map keyed on
        // this object keeps them as one entry.
        if (id != other.id) return false
        if (desc != other.desc) return false
        if (endTime != other.endTime) return false
        if (img != other.img) return false
        if (isTiming != other.isTiming) return false
        if (link != other.link) return false
        if (jumpType != other.jumpType) return false
        if (startTime != other.startTime) return false
        if (state != other.state) return false
        if (stateDesc != other.stateDesc) return false
        if (displayInterval != other.displayInterval) return false
        if (displayPeriodId != other.displayPeriodId) return false
        if (displayTypeId != other.displayTypeId) return false
        if (pageId != other.pageId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals, in the same order, with a multiplier of 31, so equal
        // objects always share a hash; Int overflow simply wraps around.
        var result = id.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + isTiming.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + jumpType.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + stateDesc.hashCode()
        result = 31 * result + displayInterval
        // A nullable field adds 0 when it is null, which matches equals treating two nulls as
        // equal.
        result = 31 * result + (displayPeriodId?.hashCode() ?: 0)
        result = 31 * result + (displayTypeId?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
