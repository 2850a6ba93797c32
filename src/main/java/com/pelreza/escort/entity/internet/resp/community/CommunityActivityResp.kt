/*
 * Carries one community activity: title, optional body and image, release, start and end times, a
 * timing mode, a status code and the posting user. Two derived strings turn the status and timing
 * codes into Chinese display text, falling back to 未知 for codes outside the companion's constants.
 * Equality covers all ten fields, with author compared through its own equals.
 */
package com.pelreza.escort.entity.internet.resp.community

import com.google.gson.annotations.SerializedName
import com.pelreza.escort.entity.internet.resp.ImageEntity

import app.util.DateFormatType
import app.util.DateTimeUtil

import java.io.Serializable

/** 配置社区活动*/
data class CommunityActivityResp(
    @SerializedName("activityId")
    val id: String,
    @SerializedName("activityTitle")
    val title: String,
    @SerializedName("content")
    val content: String?,
    @SerializedName("createTime")
    val releaseTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("image")
    val image: ImageEntity?,
    @SerializedName("isTiming")
    val timingType: Int,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("user")
    val author: AuthorEntity

) : Serializable {

    /**
     * Status codes 0 to 2 are matched against status, and timing codes 0 and 1 against timingType.
     */
    companion object {

        // 状态：进行中
        const val STATE_PROCESSING = 1
        // 状态：未开始
        const val STATE_PREPARED = 0
        // 状态：已结束
        const val STATE_FINISHED = 2

        //定时
        const val TIMING_TYPE_TIMING = 1
        //长期
        const val TIMING_TYPE_LONG = 0

    }

    /** 活动状态格式化 */
    val formatState: String
        get() = when (status) {
            STATE_PROCESSING -> "进行中"
            STATE_PREPARED   -> "未开始"
            STATE_FINISHED   -> "已结束"
            else             -> "未知"
        }

    /** 时间格式化 */
    val formatDate: String
        get() = when (timingType) {
            // Long-term activities show no dates at all.
            TIMING_TYPE_LONG   -> "长期"
            TIMING_TYPE_TIMING -> {
                // Timed activities render start and end with the same pattern joined by " - "; any
                // exception from either formatting call turns the whole text into 未知 instead of
                // propagating.
                try {
                    val format = DateFormatType.STANDARD_YYYY_MM_DD_HH_MM
                    DateTimeUtil.formatDate(
                        startTime,
                        format
                    ) + " - " + DateTimeUtil.formatDate(endTime, format)
                }catch (e: Exception) {
                    "未知"
                }
            }
            else               -> "未知"
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommunityActivityResp

        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (releaseTime != other.releaseTime) return false
        if (endTime != other.endTime) return false
        if (image != other.image) return false
        if (timingType != other.timingType) return false
        if (startTime != other.startTime) return false
        if (status != other.status) return false
        // Uses AuthorEntity.equals, which ignores follow and phone, so activities whose authors
        // differ only in those still compare equal.
        if (author != other.author) return false

        return true
    }

    /**
     * Long fields hash through hashCode(), Int codes are added raw, and a null content or image
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + releaseTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + timingType
        result = 31 * result + startTime.hashCode()
        result = 31 * result + status
        result = 31 * result + author.hashCode()
        return result
    }
}
