/*
 * Holds the items of a media management list: either a MediaEntity with selection and last-clicked
 * flags, or a date header whose text falls back to "未知" if formatting throws.
 */
package com.pelreza.escort.entity.local

import app.util.DateFormatType
import app.util.DateTimeUtil

sealed class MediaManageData {
    data class MediaManageEntity(val media: MediaEntity) : MediaManageData() {
        var checked: Boolean = false
        var isLastClickItem: Boolean = false
    }

    data class DateTitleEntity(val dateLong: Long) : MediaManageData() {
        fun getFormatDate(): String {
            return try {
                DateTimeUtil.formatDate(
                    dateLong, DateFormatType.YYYY_MM_DD_MIDDLE_LINE
                )
            } catch (e: Exception) {
                "未知"
            }
        }
    }
}
