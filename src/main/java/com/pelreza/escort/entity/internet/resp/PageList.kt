/*
 * Gson fills this generic page wrapper with items and a total count; both default to empty and
 * zero.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName

open class PageList<T>(
        @SerializedName("data") val data: List<T> = emptyList(),
        @SerializedName("totalSize") val totalSize: Int = 0,
) {
    /**
     * This constructor takes the total from the list size, so a three-item list yields totalSize
     * 3.
     */
    constructor(data: List<T>) : this(data, data.size)
}
